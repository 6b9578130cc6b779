/*
 * A dialog lists the avatar strings passed in its arguments and hands the tapped one to the caller
 * through onAvatarSelected, then closes. onCreateView reads the list from the bundle key
 * "PROFILE_AVATAR_LIST". setOnClick attaches an AvatarAdapter with this fragment as its listener
 * and wires the close icon. A tap on a row comes back through onSectionActionClicked. Most other
 * listener and base-class overrides are empty.
 */
package com.raltevik.epicon.ui.manageProfile.profileAvatar.dialogFragment

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import com.raltevik.epicon.R
import com.raltevik.epicon.data.model.Result
import com.raltevik.epicon.databinding.RecyclerHeaderBinding
import com.raltevik.epicon.model.content.Content
import com.raltevik.epicon.model.home.HomeListData
import com.raltevik.epicon.ui.home.adapterInterface.HomeItemClickListener
import com.raltevik.epicon.ui.manageProfile.editProfile.viewModel.EditProfileViewModel
import com.raltevik.epicon.ui.manageProfile.profileAvatar.adapter.AvatarAdapter
import com.raltevik.epicon.utils.constant.ConstantFunctions
import com.raltevik.epicon.utils.extensions.hideKeyboard
import com.raltevik.epicon.utils.extensions.notNull

/**
 * The callback is held only as a constructor field and is not written to the bundle.
 */
class ProfileAvatarDialogFragment(private val onAvatarSelected: ((String) -> Unit)? = null) : ProfileAvatarDialogFragmentBase<RecyclerHeaderBinding>(), HomeItemClickListener {

    companion object Factory {
        fun newInstance(bundle: Bundle?, onAvatarSelected: (String) -> Unit) : ProfileAvatarDialogFragment {
            // The bundle is stored as given, so the caller must put a Serializable ArrayList of
            // strings under "PROFILE_AVATAR_LIST". Wrapping the lambda makes onAvatarSelected
            // non-null for any instance built here.
            return ProfileAvatarDialogFragment { onAvatarSelected(it) }.apply {
                arguments = bundle
            }
        }

    }
    /**
     * Starts empty and becomes null when the arguments lack the key or, on older APIs, hold a
     * value that is not an ArrayList.
     */
    private var avatars: ArrayList<String>? = ArrayList()

    private val editProfileViewModel: EditProfileViewModel by viewModels()

    override val layoutResId: Int get() = R.layout.dialog_fragment_profile_avatar

    override val viewDataBinding: RecyclerHeaderBinding get() {
        return binding
    }

    override val viewModel: EditProfileViewModel get() {
        return editProfileViewModel
    }

    override val TAG: String get() {
        return "ProfileAvatarDialogFragment"
    }

    override fun handleNetworkException(exception: Result.NetworkException) {

    }

    override fun handleNetworkSuccess(success: Result.Success) {

    }

    override fun onContentPositionClicked(content: Content, rowIndex: Int, columnIndex: Int) {
    }

    /**
     * Only actionName is used, because AvatarAdapter puts the avatar string there. The callback
     * runs before dismiss, so the caller gets the choice while the dialog is still attached.
     */
    override fun onSectionActionClicked(
        actionType: String,
        actionName: String,
        label: String,
        relatedObject: Any?,
    ) {
        actionName.notNull()?.let {
            onAvatarSelected?.invoke(it)
            dismiss()
        }
    }

    override fun onLoadMore() {
    }

    override fun openDialog(result: Triple<String, Pair<Runnable, Runnable>, String>) {
    }

    override fun service(result: Pair<Intent, Boolean>) {
    }

    /**
     * The when has only the close-icon branch, so any other view just hides the keyboard.
     */
    override fun onClick(v: View?) {
        v?.hideKeyboard()
        ConstantFunctions.isDoubleClick(v)
        when (v) {
            viewDataBinding.iconImage -> {
                dismiss()
            }
        }
    }

    override fun onCreateView(savedInstanceState: Bundle?) {
        // A copy the system recreates (rotation, process restore) has lost the caller's callback,
        // so its choice could reach no form: it closes, and the avatar is picked again.
        if (onAvatarSelected == null) dismiss()

        // handle arguments
        arguments?.let {
            // From API 33 the typed getSerializable overload is used. Older versions use the
            // untyped one with a safe cast.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                avatars = it.getSerializable("PROFILE_AVATAR_LIST", ArrayList::class.java) as ArrayList<String>?
            } else {
                avatars = it.getSerializable("PROFILE_AVATAR_LIST") as? ArrayList<String>
            }
        }
    }

    /**
     * The adapter is attached only for a non-empty list. With an empty or null list the
     * RecyclerView has no adapter, and only the close icon responds.
     */
    override fun setOnClick() {
        viewDataBinding.apply {
            avatars?.also {
                if (it.isNotEmpty()) {
                    itemList.adapter = AvatarAdapter(it, this@ProfileAvatarDialogFragment)
                }
            }
            iconImage.setOnClickListener(this@ProfileAvatarDialogFragment)
        }
    }

    override fun onHomeListDataSelected(homeListData: HomeListData) {
    }

    override fun onSeeMoreClicked(title: String, shareUrl: String, shortDescription: String, imageUrl: String) {
    }

    override fun onGameClicked(isAdded: Boolean, contentId: String, contentType: String, content: Content) {
    }

    override fun onSpinnerStopped(contentId: String, contentType: Int, updatedRating: Float) {
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
