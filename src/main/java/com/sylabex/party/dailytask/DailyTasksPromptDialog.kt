package com.sylabex.party.dailytask

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment

/**
 * A small prompt pointing the user to the daily tasks: close (DailyTasksClickListener 0) only
 * dismisses it, go (1) opens PartyDailyTasksDialog and then dismisses it.
 */
class DailyTasksPromptDialog : DialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_daily_tasks_prompt, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.daily_tasks_prompt_close).setOnClickListener(DailyTasksClickListener(this, 0))
        view.findViewById<View>(R.id.daily_tasks_prompt_go).setOnClickListener(DailyTasksClickListener(this, 1))
    }
}
