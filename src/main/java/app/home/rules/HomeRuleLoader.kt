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
    val `this$0`: HomeFragment,
    val `$context`: Context?
) {

    fun create(): HomeRuleLoader {
        return HomeRuleLoader(`this$0`, `$context`)
    }

    /**
     * The argument is ignored; the load runs synchronously on a fresh instance.
     */
    fun invoke(p: Any?): Any {
        create().invokeSuspend()
        return Unit
    }

    fun invokeSuspend(): Any {
        val appDb = `$context`?.let { AppDatabase.getDatabase(it) }
        // A null context, DAO or result throws NullPointerException here.
        val rules: List<Rules> = appDb?.ruleDao()?.getAllRules()!!

        // ruleList is set on the calling thread; only the view updates are posted to the main
        // looper.
        `this$0`.ruleList = rules

        Handler(Looper.getMainLooper()).post {
            // binding2 must still be non-null when this runs. An empty list shows the animation
            // and leaves the current adapter in place.
            if (`this$0`.ruleList.isNotEmpty()) {
                `this$0`.binding2!!.animationView.visibility = View.GONE
                `this$0`.binding2!!.recyclerview.adapter = RuleListAdapter(
                    `this$0`.ruleList,
                    `$context`
                )
            } else {
                `this$0`.binding2!!.animationView.visibility = View.VISIBLE
            }
        }
        return Unit
    }
}
