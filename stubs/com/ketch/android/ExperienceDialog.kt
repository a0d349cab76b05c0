// Stand-in for the Ketch consent SDK (com.ketch.android), which is not served: see Ketch.kt. This part is
// the SDK's experiences: the consent banner (the property's purposes, accept all / reject all / save the
// ticked ones) and the preferences (the offered tabs, the asked one selected, a close button in the given
// colour; the rights and subscriptions requests themselves are services this stand-in does not have).
package com.ketch.android

import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import com.ketch.android.data.Consent
import com.ketch.android.data.HideExperienceStatus

internal class ExperienceDialog : DialogFragment() {
    var ketch: Ketch? = null
    private var status = HideExperienceStatus.Close

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val ketch = ketch
        val config = ketch?.config
        if (config == null) { // recreated without its SDK instance: nothing left to ask
            dismissAllowingStateLoss()
            return super.onCreateDialog(savedInstanceState)
        }
        val args = requireArguments()
        val consent = args.getBoolean(ARG_CONSENT)
        val dialog = if (consent) {
            val codes = config.purposes.keys.toList()
            val kept = ketch.keptConsent()?.purposes
            val ticked = BooleanArray(codes.size) { kept?.get(codes[it]) ?: true }
            AlertDialog.Builder(requireContext())
                .setTitle("Your privacy choices")
                .setMultiChoiceItems(config.purposes.values.toTypedArray(), ticked) { _, which, isChecked -> ticked[which] = isChecked }
                .setPositiveButton("Accept all") { _, _ -> choose(codes.associateWith { true }) }
                .setNegativeButton("Reject all") { _, _ -> choose(codes.associateWith { false }) }
                .setNeutralButton("Save choices") { _, _ -> choose(codes.indices.associate { codes[it] to ticked[it] }) }
                .create()
        } else {
            val tabs = args.getStringArrayList(ARG_TABS).orEmpty()
            AlertDialog.Builder(requireContext())
                .setTitle("Privacy preferences")
                .setSingleChoiceItems(
                    tabs.map { tab -> tab.lowercase().replaceFirstChar { it.uppercase() } }.toTypedArray(),
                    tabs.indexOf(args.getString(ARG_TAB)),
                    null,
                )
                .setNegativeButton("Close", null)
                .create()
        }
        dialog.setOnShowListener {
            if (!consent) dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(args.getInt(ARG_CLOSE_COLOR))
            ketch.listener.onShow()
        }
        return dialog
    }

    private fun choose(purposes: Map<String, Boolean>) {
        status = HideExperienceStatus.SetConsent
        ketch?.setConsent(Consent(purposes))
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        ketch?.experienceHidden(status)
        ketch = null
    }

    companion object {
        const val TAG = "ketch_experience"
        private const val ARG_CONSENT = "consent"
        private const val ARG_TABS = "tabs"
        private const val ARG_TAB = "tab"
        private const val ARG_CLOSE_COLOR = "close_color"

        fun consent() = ExperienceDialog().apply { arguments = bundleOf(ARG_CONSENT to true) }

        fun preferences(tabs: List<Ketch.PreferencesTab>, tab: Ketch.PreferencesTab, closeButtonColor: Int) =
            ExperienceDialog().apply {
                arguments = bundleOf(
                    ARG_CONSENT to false,
                    ARG_TABS to ArrayList(tabs.map { it.name }),
                    ARG_TAB to tab.name,
                    ARG_CLOSE_COLOR to closeButtonColor,
                )
            }
    }
}
