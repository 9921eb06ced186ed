/*
 * Loads all rules from the app database into the fragment's ruleList on the calling thread. It
 * then posts a main-looper Runnable that shows them through a new RuleListAdapter or, when the
 * list is empty, reveals the animation view. invoke builds a copy through create and runs
 * invokeSuspend on it.
 */
package app.home.rules

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import app.adapters.RuleListAdapter
import app.autoreply.db.Rules
import com.gardatro.autoresponderwa.database.AppDatabase
import com.gardatro.autoresponderwa.ui.fragments.home.HomeFragment

class HomeRuleLoader(
    val fragment: HomeFragment,
    val context: Context?
) {

    fun create(): HomeRuleLoader {
        return HomeRuleLoader(fragment, context)
    }

    fun invoke(p: Any?): Any {
        create().invokeSuspend()
        return Unit
    }

    fun invokeSuspend(): Any {
        val appDb = context?.let { AppDatabase.getDatabase(it) }
        val rules: List<Rules> = appDb?.ruleDao()?.getAllRules()!!

        // The posted Runnable reads fragment.ruleList when it runs, not this local, so any
        // reassignment made before then is what it displays.
        fragment.ruleList = rules

        Handler(Looper.getMainLooper()).post {
            // binding must still be non-null when this runs. An empty list shows the animation
            // and leaves the current adapter in place.
            if (fragment.ruleList.isNotEmpty()) {
                fragment.binding!!.animationView.visibility = View.GONE
                fragment.binding!!.recyclerview.adapter = RuleListAdapter(
                    fragment.ruleList,
                    context
                )
            } else {
                fragment.binding!!.animationView.visibility = View.VISIBLE
            }
        }
        return Unit
    }
}
