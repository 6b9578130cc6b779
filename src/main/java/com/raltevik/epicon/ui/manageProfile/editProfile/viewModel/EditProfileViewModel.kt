/*
 * Sends the edit-profile screen's requests to create, edit or delete a profile and to fetch the
 * avatar list, each in a coroutine tied to the view model's lifetime. All four report through the
 * inherited network_state, which is also passed into the API call. After a non-null response a
 * method writes a Success with the body and request URL, and a thrown exception becomes a fixed
 * Error message. The screen keeps its chosen profile and avatar here so they outlive configuration
 * changes.
 */
package com.raltevik.epicon.ui.manageProfile.editProfile.viewModel

import androidx.lifecycle.viewModelScope
import com.raltevik.epicon.data.model.Result
import com.raltevik.epicon.data.remote.AppDataManager
import com.raltevik.epicon.model.profile.CreateProfileInputData
import com.raltevik.epicon.model.profile.DeleteProfileInputData
import com.raltevik.epicon.model.profile.EditProfileInputData
import com.raltevik.epicon.model.userData.Profile
import com.raltevik.epicon.utils.base.BaseViewModel
import kotlinx.coroutines.launch

class EditProfileViewModel(
    private val appDataManager: AppDataManager
) : BaseViewModel(appDataManager) {

    /**
     * Both stay null until the screen sets them; a null profile means create mode.
     */
    var selectedProfile: Profile? = null
    var selectedAvatar: String? = null
    override val TAG: String get() {
        return "EditProfileViewModel"
    }

    /**
     * No format checks happen here, so the date and avatar id go to the server exactly as given.
     */
    fun createProfile(profileName: String, dateOfBirth: String, avatarId: String) {
        viewModelScope.launch {
            try {
                // Any value the service places in network_state is replaced by the Success below
                // once a response comes back.
                remoteRepository.getApiService().createProfile(network_state,CreateProfileInputData(
                    name=profileName,
                    date_of_birth=dateOfBirth,
                    profile_img=avatarId,
                )).apply {
                    // A null response makes this method write nothing further, so it adds neither
                    // Success nor Error.
                    this?.let {
                        // The body can be null when the response carries none. The URL lets
                        // observers tell which of the four requests produced the result, since all
                        // of them share one state.
                        network_state.value = Result.Success(it.body(), it.raw().request.url.toString())
                    }
                }
            } catch (e: Exception) {
                // Any exception from the call or from reading the response ends as this fixed
                // message, and the exception itself is not kept.
                network_state.value = com.raltevik.epicon.data.model.Result.Error("Oops! Looks like something went wrong. Please try again.")
            }
        }
    }

    fun deleteProfile(profileId: Int) {
        viewModelScope.launch {
            try {
                // Only the id is sent; no other field of the profile is needed to delete it.
                remoteRepository.getApiService().deleteProfile(network_state,DeleteProfileInputData(
                    profile_id=profileId,
                )).apply {
                    this?.let {
                        network_state.value = Result.Success(it.body(), it.raw().request.url.toString())
                    }
                }
            } catch (e: Exception) {
                network_state.value = com.raltevik.epicon.data.model.Result.Error("Oops! Looks like something went wrong. Please try again.")
            }
        }
    }

    fun editProfile(profileId: Int, profileName: String, dateOfBirth: String, avatarId: String) {
        viewModelScope.launch {
            try {
                // All four fields go into each request, whichever of them the user actually
                // changed.
                remoteRepository.getApiService().editProfile(network_state,EditProfileInputData(
                    name=profileName,
                    date_of_birth=dateOfBirth,
                    profile_id=profileId,
                    profile_img=avatarId,
                )).apply {
                    this?.let {
                        network_state.value = Result.Success(it.body(), it.raw().request.url.toString())
                    }
                }
            } catch (e: Exception) {
                network_state.value = com.raltevik.epicon.data.model.Result.Error("Oops! Looks like something went wrong. Please try again.")
            }
        }
    }



    fun getProfilePicAvatars() {
        viewModelScope.launch {
            try {
                // This request takes no input besides the shared state, and its Success is told
                // apart from profile changes only by the URL it carries.
                remoteRepository.getApiService().getProfilePicAvatars(network_state).apply {
                    this?.let {
                        network_state.value = Result.Success(it.body(), it.raw().request.url.toString())
                    }
                }
            } catch (e: Exception) {
                network_state.value = com.raltevik.epicon.data.model.Result.Error("Oops! Looks like something went wrong. Please try again.")
            }
        }
    }

}
