package com.raltevik.epicon.utils.dialog

import androidx.fragment.app.DialogFragment

/**
 * A fragment the base screens show as a dialog (tag "Dialog") instead of putting it in the
 * fragment container; they recognise it by this class name.
 */
class CustomDialogFragment : DialogFragment()
