/*
 * Holds shared screen state as LiveData holders, one per kind of server result (menus, user data,
 * plans, content, home rows, orders, wallet, offers, search and more), plus event holders for
 * errors and mobile verification. The class has no logic of its own. Each getter hands out the
 * holder itself, so any code holding the model can write with setValue or postValue, and observers
 * on that same holder get the result. Because it extends ViewModel, the holders live as long as
 * the scope that created the model and survive configuration changes within it. Each holder starts
 * empty, so getValue returns null until a value is set.
 */
package com.raltevik.epicon.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.raltevik.epicon.utils.SingleLiveEvent;

import com.raltevik.epicon.getset.AmazonAuthResponse;
import com.raltevik.epicon.getset.BaseReponse;
import com.raltevik.epicon.getset.Data;
import com.raltevik.epicon.getset.ErrorResponse;
import com.raltevik.epicon.getset.GetSetAmazonPay;
import com.raltevik.epicon.getset.GetSetAmazonStatusCheck;
import com.raltevik.epicon.getset.GetSetAvatar;
import com.raltevik.epicon.getset.GetSetContent;
import com.raltevik.epicon.getset.GetSetContentDetail;
import com.raltevik.epicon.getset.GetSetGenre;
import com.raltevik.epicon.getset.GetSetGenreSearch;
import com.raltevik.epicon.getset.GetSetHome;
import com.raltevik.epicon.getset.GetSetHomeList;
import com.raltevik.epicon.getset.GetSetLanguageSelection;
import com.raltevik.epicon.getset.GetSetLiveTv;
import com.raltevik.epicon.getset.GetSetOfferReedeem;
import com.raltevik.epicon.getset.GetSetOffersData;
import com.raltevik.epicon.getset.GetSetOrderData;
import com.raltevik.epicon.getset.GetSetPin;
import com.raltevik.epicon.getset.GetSetPlans;
import com.raltevik.epicon.getset.GetSetPurchase;
import com.raltevik.epicon.getset.GetSetRecosense;
import com.raltevik.epicon.getset.GetSetSamzoWallet;
import com.raltevik.epicon.getset.GetSetSearch;
import com.raltevik.epicon.getset.GetSetStepAppPurchase;
import com.raltevik.epicon.getset.GetSetUrl;
import com.raltevik.epicon.getset.GetSetUserData;
import com.raltevik.epicon.getset.Images;
import com.raltevik.epicon.getset.MenuItem;
import com.raltevik.epicon.getset.MobileVerificatonResponse;
import com.raltevik.epicon.utils.SingleLiveEvent;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class GlobalModel extends ViewModel {

    /**
     * The value is a LinkedHashMap, so iterating it yields menu sections in the order the writer
     * inserted them rather than in hash order.
     */
    private MutableLiveData<LinkedHashMap<String, List<MenuItem>>> getMenuLiveData = new MutableLiveData<>();
    private MutableLiveData<GetSetUserData> getUserLiveData = new MutableLiveData<>();
    private MutableLiveData<GetSetLanguageSelection> getLanguageSelection = new MutableLiveData<>();
    private MutableLiveData<GetSetPlans> getPlans = new MutableLiveData<>();
    private MutableLiveData<Images> getImages = new MutableLiveData<>();
    private MutableLiveData<GetSetContent> getContent = new MutableLiveData<>();
    /**
     * Holds genre objects and is separate from getContent despite the similar getter names;
     * setting one does not notify observers of the other.
     */
    private MutableLiveData<ArrayList<GetSetGenre>> getListContent = new MutableLiveData<>();
    /**
     * Same GetSetContent type as getContent but a separate holder, so trending search results and
     * general content never overwrite each other.
     */
    private MutableLiveData<GetSetContent> getTrendingSearch = new MutableLiveData<>();
    private MutableLiveData<GetSetContentDetail> getContentDetail = new MutableLiveData<>();
    private MutableLiveData<GetSetHome> getHome = new MutableLiveData<>();
    private MutableLiveData<GetSetUrl> getUrl = new MutableLiveData<>();

    private MutableLiveData<BaseReponse> getBaseResponse = new MutableLiveData<>();
    private MutableLiveData<GetSetPin> getGeneratePin = new MutableLiveData<>();

    /**
     * Returns the mutable holder, not a read-only LiveData view, so callers can both observe and
     * overwrite the menu. With MutableLiveData, setValue must run on the main thread, while
     * postValue may be called from a background thread.
     */
    public MutableLiveData<LinkedHashMap<String, List<MenuItem>>> getMenuLiveData() {
        return getMenuLiveData;
    }

    public MutableLiveData<GetSetUserData> getUserLiveData() {
        return getUserLiveData;
    }

    public MutableLiveData<GetSetLanguageSelection> getLanguageSelection() {
        return getLanguageSelection;
    }

    public MutableLiveData<GetSetPlans> getPlans() {
        return getPlans;
    }

    public MutableLiveData<Images> getImages() {
        return getImages;
    }

    public MutableLiveData<GetSetContent> getContent() {
        return getContent;
    }

    public MutableLiveData<ArrayList<GetSetGenre>> getListContent() {
        return getListContent;
    }
    /**
     * Returns the getContent holder, the same object getContent() returns, not getListContent. A
     * value set through either getter reaches observers registered through both.
     */
    public MutableLiveData<GetSetContent> ganredatalist() {
        return getContent;
    }

    public MutableLiveData<GetSetContent> getTrendingSearch() {
        return getTrendingSearch;
    }

    public MutableLiveData<GetSetContentDetail> getContentDetail() {
        return getContentDetail;
    }

    public MutableLiveData<GetSetHome> getHome() {
        return getHome;
    }

    public MutableLiveData<GetSetUrl> getUrl() {
        return getUrl;
    }

    public MutableLiveData<BaseReponse> getBaseResponse() {
        return getBaseResponse;
    }

    public MutableLiveData<GetSetPin> getGeneratePin() {
        return getGeneratePin;
    }


    /**
     * Order creation and order update (next field) share the GetSetOrderData type but use separate
     * holders, so a value set on one does not notify observers of the other.
     */
    private MutableLiveData<GetSetOrderData> getSetOrderData = new MutableLiveData<>();
    private MutableLiveData<GetSetOrderData> getUpdateOrder = new MutableLiveData<>();
    private MutableLiveData<GetSetAmazonPay> getAmazonOrder = new MutableLiveData<>();
    private MutableLiveData<AmazonAuthResponse> getAmazonBalance = new MutableLiveData<>();

    /**
     * Error and verification results use SingleLiveEvent instead of MutableLiveData. errorResponse
     * and silentError are separate holders, so code can send an error to observers of one without
     * reaching observers of the other.
     */
    private SingleLiveEvent<ErrorResponse> errorResponse = new SingleLiveEvent<>();
    private SingleLiveEvent<ErrorResponse> silentError = new SingleLiveEvent<>();
    private SingleLiveEvent<MobileVerificatonResponse> mobileVerificatonResponse = new SingleLiveEvent<>();

    public MutableLiveData<GetSetOrderData> getSetOrderData() {
        return getSetOrderData;
    }

    public MutableLiveData<GetSetOrderData> getUpdateOrder() {
        return getUpdateOrder;
    }

    public MutableLiveData<GetSetAmazonPay> getAmazonOrder() {
        return getAmazonOrder;
    }

    public MutableLiveData<AmazonAuthResponse> getAmazonBalance() {
        return getAmazonBalance;
    }

    /**
     * The getter name differs from the field; this returns errorResponse.
     */
    public SingleLiveEvent<ErrorResponse> getSetError() {
        return errorResponse;
    }

    public SingleLiveEvent<ErrorResponse> silentError() {
        return silentError;
    }

    public SingleLiveEvent<MobileVerificatonResponse> getMobileVerificatonResponse() {
        return mobileVerificatonResponse;
    }


    private MutableLiveData<GetSetAvatar> getsetAvatar = new MutableLiveData<>();

    public MutableLiveData<GetSetAvatar> getGetsetAvatar() {
        return getsetAvatar;
    }

    private MutableLiveData<GetSetLiveTv> getLiveTv = new MutableLiveData<>();

    public MutableLiveData<GetSetLiveTv> getLiveTv() {
        return getLiveTv;
    }

    /**
     * A single home row result, kept apart from the view-all result below even though both hold
     * GetSetHomeList.
     */
    private MutableLiveData<GetSetHomeList> getHomeList = new MutableLiveData<>();

    public MutableLiveData<GetSetHomeList> getHomeList() {
        return getHomeList;
    }

    private MutableLiveData<GetSetHomeList> getHomeViewAllList = new MutableLiveData<>();

    public MutableLiveData<GetSetHomeList> getHomeViewAllList() {
        return getHomeViewAllList;
    }

    /**
     * Holds a whole list of home row results, which is distinct from the single-row holders above,
     * so observers of one never see values set on the others.
     */
    private MutableLiveData<List<GetSetHomeList>> getHomeListArray = new MutableLiveData<>();

    public MutableLiveData<List<GetSetHomeList>> getHomeListArray() {
        return getHomeListArray;
    }

    private MutableLiveData<GetSetStepAppPurchase> getStepapppurchases = new MutableLiveData<>();

    public MutableLiveData<GetSetStepAppPurchase> getStepapppurchases() {
        return getStepapppurchases;
    }

    private MutableLiveData<GetSetPurchase> getsetpurchases = new MutableLiveData<>();

    public MutableLiveData<GetSetPurchase> getsetpurchases() {
        return getsetpurchases;
    }

    /**
     * Wallet balance and wallet debit (next field) share the GetSetSamzoWallet type but are
     * separate holders, so a debit result does not replace the balance seen by its observers.
     */
    private MutableLiveData<GetSetSamzoWallet> getSamzoWallet = new MutableLiveData<>();

    public MutableLiveData<GetSetSamzoWallet> getSamzoWallet() {
        return getSamzoWallet;
    }

    private MutableLiveData<GetSetSamzoWallet> getSamzoDebit = new MutableLiveData<>();

    public MutableLiveData<GetSetSamzoWallet> getSamzoDebit() {
        return getSamzoDebit;
    }

    private MutableLiveData<GetSetOffersData> getOfferData = new MutableLiveData<>();

    /**
     * The getter spells the name with a lowercase d, while the field uses an uppercase D.
     */
    public MutableLiveData<GetSetOffersData> getOfferdata() {
        return getOfferData;
    }

    private MutableLiveData<GetSetOfferReedeem> getOfferReedem = new MutableLiveData<>();

    public MutableLiveData<GetSetOfferReedeem> getOfferReedem() {
        return getOfferReedem;
    }

    /**
     * Personalization and recommendation (below) both carry GetSetRecosense; keeping two holders
     * lets each screen observe its own result.
     */
    private MutableLiveData<GetSetRecosense> getPersonalization = new MutableLiveData<>();

    public MutableLiveData<GetSetRecosense> getPersonalization() {
        return getPersonalization;
    }


    private MutableLiveData<GetSetRecosense> getRecommendation = new MutableLiveData<>();

    public MutableLiveData<GetSetRecosense> getRecommendation() {
        return getRecommendation;
    }


    private MutableLiveData<GetSetAmazonStatusCheck> getAmazonStatusCheck = new MutableLiveData<>();

    public MutableLiveData<GetSetAmazonStatusCheck> getAmazonStatusCheck() {
        return getAmazonStatusCheck;
    }

    private MutableLiveData<Data> dataTwid = new MutableLiveData<>();

    /**
     * Exposes the dataTwid field under a getter name that differs only by the get prefix and
     * capital D.
     */
    public MutableLiveData<Data> getDataTwid() {
        return dataTwid;
    }


    /**
     * Exposed as getTrendingList rather than under the field name. As with filterlist and
     * displaytype, observers are notified only when a new list is set. Adding to or removing from
     * the list already held triggers no update, so writers must set a list to publish changes.
     */
    private MutableLiveData<ArrayList<String>> movielist = new MutableLiveData<>();

    public MutableLiveData<ArrayList<String>> getTrendingList() {
        return movielist;
    }

    private MutableLiveData<ArrayList<String>> filterlist = new MutableLiveData<>();

    public MutableLiveData<ArrayList<String>> getFilterList() {
        return filterlist;
    }


    private MutableLiveData<ArrayList<String>> displaytype = new MutableLiveData<>();

    public MutableLiveData<ArrayList<String>> getDisplaytype() {
        return displaytype;
    }

    /**
     * Search, genre and smart search (below) use three different value types, so each search style
     * reports through its own holder.
     */
    private MutableLiveData<GetSetSearch> getSetSearchData = new MutableLiveData<>();

    public MutableLiveData<GetSetSearch> getSetSearchData() {
        return getSetSearchData;
    }

    private MutableLiveData<GetSetGenre> getSetGenreData = new MutableLiveData<>();

    public MutableLiveData<GetSetGenre> getSetGenreData() {
        return getSetGenreData;
    }

    private MutableLiveData<GetSetGenreSearch> getSetSmartSearch = new MutableLiveData<>();

    public MutableLiveData<GetSetGenreSearch> getSetSmartSearch() {
        return getSetSmartSearch;
    }

}
