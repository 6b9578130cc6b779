/*
 * Holds the email and token for password recovery. Both start as empty strings rather than null,
 * and the setters replace them. The repository goes to the base view model, and this class also
 * keeps its own reference to it.
 */
package com.raltevik.epicon.ui.forgotPassword.viewModel;

import com.raltevik.epicon.data.remote.AppDataManager;
import com.raltevik.epicon.utils.base.BaseViewModel;

public final class ForgotPasswordViewModel extends BaseViewModel {

    private String token;
    private String email;
    private final AppDataManager repository;

    public ForgotPasswordViewModel(AppDataManager repository) {
        super(repository);
        this.repository = repository;
        this.email = new String();
        this.token = new String();
    }

    public final String getToken() {
        return this.token;
    }

    public final String getEmail() {
        return this.email;
    }

    public final void setToken(String token) {
        this.token = token;
    }

    public final void setEmail(String email) {
        this.email = email;
    }

    @Override
    public String getTAG() {
        return "ForgotPasswordViewModel";
    }

}
