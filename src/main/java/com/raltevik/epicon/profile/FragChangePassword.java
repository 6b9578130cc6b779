/*
 * Runs the change-password form: three password fields, a show/hide icon pair per field, and an
 * update button. onCreateView binds the views and registers the response observer before anything
 * can be clicked, so the GlobalModel exists when the update button later builds a ProfilePresenter
 * with it. The update click walks a chain of checks on the typed text and only then asks the
 * presenter to change the password, using the stored user and session ids. Each response that
 * reaches the GlobalModel's base-response LiveData logs analytics events, clears all three fields
 * and shows the response message.
 */
package com.raltevik.epicon.profile;

import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import com.raltevik.epicon.MyApplication;
import com.raltevik.epicon.R;
import com.raltevik.epicon.clevertap.CleverTapManager;
import com.raltevik.epicon.clevertap.EventName;
import com.raltevik.epicon.clevertap.ScreenNames;
import com.raltevik.epicon.utils.StatMethods;
import com.raltevik.epicon.utils.StatVariables;
import com.raltevik.epicon.viewmodel.GlobalModel;

public class FragChangePassword extends Fragment implements View.OnClickListener {

    private EditText etcurrPwd, etnewPwd, etconfirmPwd;

    /**
     * Each field has a show/hide pair, and onClick keeps exactly one of the two visible, swapping
     * them on every tap.
     */
    private ImageView imgconfirmShow, imgconfirmHide, imgnewShow, imgnewHide, imgcurrShow, imgcurrHide;

    private ProfilePresenter profilePresenter;
    private GlobalModel globalModel;

    public FragChangePassword() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view;
        view = inflater.inflate(R.layout.change_password, container, false);

        bindView(view);
        observer();

        StatMethods.formAutoFillNo(getActivity());
        CleverTapManager.getInstance().pushScreenView(ScreenNames.ChangePassword, "");
        return view;
    }

    private void observer(){
        if(getActivity() == null) return;

        // The model is scoped to this fragment, and the same instance is later handed to
        // ProfilePresenter in changepassword().
        if(globalModel == null) globalModel = ViewModelProviders.of(FragChangePassword.this).get(GlobalModel.class);

        // Observing with the view lifecycle owner stops delivery once the view is destroyed, so
        // the field references touched here belong to the current view.
        globalModel.getBaseResponse().observe(getViewLifecycleOwner(), reponse -> {
            MyApplication.getInstance().trackEvent("My Profile", "Click", "Change Password");
            CleverTapManager.getInstance().recordvent(EventName.ChangePassword, null, null);
            // All three fields are cleared for every emitted response before its message is shown.
            etcurrPwd.setText("");
            etconfirmPwd.setText("");
            etnewPwd.setText("");
            StatMethods.showToastLong(getActivity(), reponse.getMessage());
        });
    }

    private void bindView(View view) {
        etcurrPwd = view.findViewById(R.id.etcurrPwd);
        etnewPwd = view.findViewById(R.id.etnewPwd);
        etconfirmPwd = view.findViewById(R.id.etconfirmPwd);
        imgcurrShow = view.findViewById(R.id.imgcurrShow);
        imgcurrHide = view.findViewById(R.id.imgcurrHide);
        imgnewShow = view.findViewById(R.id.imgnewShow);
        imgnewHide = view.findViewById(R.id.imgnewHide);
        imgconfirmShow = view.findViewById(R.id.imgconfirmShow);
        imgconfirmHide = view.findViewById(R.id.imgconfirmHide);
        TextView tvUpdate = view.findViewById(R.id.tvUpdate);

        imgcurrShow.setOnClickListener(this);
        imgcurrHide.setOnClickListener(this);
        imgnewShow.setOnClickListener(this);
        imgnewHide.setOnClickListener(this);
        imgconfirmShow.setOnClickListener(this);
        imgconfirmHide.setOnClickListener(this);
        tvUpdate.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The six icon cases differ only in which field and icon pair they touch; the tvUpdate
        // case hands off to changepassword().
        switch (v.getId()) {
            case R.id.imgcurrShow:
                // TYPE_TEXT_VARIATION_PASSWORD alone masks the text, and the cursor is then placed
                // back at the end of the existing text after the input type changes.
                etcurrPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                etcurrPwd.setSelection(etcurrPwd.getText().toString().length());
                imgcurrShow.setVisibility(View.GONE);
                imgcurrHide.setVisibility(View.VISIBLE);
                break;
            case R.id.imgcurrHide:
                // OR-ing the password variation (0x80) with the visible-password variation (0x90)
                // yields 0x90, so this branch shows the text in clear.
                etcurrPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                etcurrPwd.setSelection(etcurrPwd.getText().toString().length());
                imgcurrShow.setVisibility(View.VISIBLE);
                imgcurrHide.setVisibility(View.GONE);
                break;
            case R.id.imgnewShow:
                etnewPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                etnewPwd.setSelection(etnewPwd.getText().toString().length());
                imgnewShow.setVisibility(View.GONE);
                imgnewHide.setVisibility(View.VISIBLE);
                break;
            case R.id.imgnewHide:
                etnewPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                etnewPwd.setSelection(etnewPwd.getText().toString().length());
                imgnewShow.setVisibility(View.VISIBLE);
                imgnewHide.setVisibility(View.GONE);
                break;
            case R.id.imgconfirmShow:
                etconfirmPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                etconfirmPwd.setSelection(etconfirmPwd.getText().toString().length());
                imgconfirmShow.setVisibility(View.GONE);
                imgconfirmHide.setVisibility(View.VISIBLE);
                break;
            case R.id.imgconfirmHide:
                etconfirmPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                etconfirmPwd.setSelection(etconfirmPwd.getText().toString().length());
                imgconfirmShow.setVisibility(View.VISIBLE);
                imgconfirmHide.setVisibility(View.GONE);
                break;
            case R.id.tvUpdate:
                changepassword();
                break;
        }
    }

    private void changepassword() {
        String currPwd = etcurrPwd.getText().toString();
        String newPwd = etnewPwd.getText().toString();
        String confirmPwd = etconfirmPwd.getText().toString();

        // Checks run in a fixed order and stop at the first failure with a short toast: empty
        // current, empty new, space in new, empty confirm, space in confirm, new shorter than six,
        // then mismatch. For example, new "ab c" with confirm "ab c" hits the space check first,
        // so the length and match checks are never reached.
        if (currPwd.equals("")) {
            StatMethods.showToastShort(getActivity(), getString(R.string.curr_pwd_validation));
        } else {
            if (newPwd.equals("")) {
                StatMethods.showToastShort(getActivity(), getString(R.string.new_pwd_validation));
            } else {
                if (newPwd.contains(" ")) {
                    StatMethods.showToastShort(getActivity(), getString(R.string.noblankspace));
                } else {
                    if (confirmPwd.equals("")) {
                        StatMethods.showToastShort(getActivity(), getString(R.string.confrm_pwd_validation));
                    } else {
                        if (confirmPwd.contains(" ")) {
                            StatMethods.showToastShort(getActivity(), getString(R.string.noblankspace));
                        } else {
                            // Length is checked on the new value, so 6 characters pass and 5 fail;
                            // the confirm value is covered by the equality check that follows.
                            if (newPwd.length() < 6) {
                                StatMethods.showToastShort(getActivity(), getString(R.string.pwdlength_validation));
                            } else {
                                // The presenter is created on the first valid submit and then
                                // reused; the globalModel passed to it is the one set in
                                // observer(), so observer() must have run first.
                                if (newPwd.equals(confirmPwd)) {
                                    //call Api change password
                                    if (profilePresenter == null)
                                        profilePresenter = new ProfilePresenter(getActivity(), globalModel);

                                    // confirmPwd is sent as the new password; at this point it
                                    // equals newPwd, so the two values are interchangeable.
                                    profilePresenter.getChangePwd(StatVariables.userId, StatVariables.sessionId, currPwd, confirmPwd);

                                } else {
                                    //password does not match
                                    StatMethods.showToastShort(getActivity(), getString(R.string.final_pwd_validation));
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Screen-view tracking fires on every resume, while the CleverTap screen push in
        // onCreateView fires once per view creation.
        MyApplication.getInstance().trackScreenView("Change Password");
    }
}
