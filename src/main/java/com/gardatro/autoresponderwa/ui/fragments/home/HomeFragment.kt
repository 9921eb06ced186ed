package com.gardatro.autoresponderwa.ui.fragments.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.autoreply.db.Rules
import app.databinding.HomeFragmentBinding
import app.home.rules.HomeRuleLoader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The rules home: HomeRuleLoader reads the rules off the main thread and fills the list.
 * The binding stays set after the view is replaced, so a load that ends later still finds it.
 */
class HomeFragment : Fragment() {
    /**
     * Starts empty rather than null, so reads before the first load see no rules.
     */
    var ruleList: List<Rules> = emptyList()
    var binding: HomeFragmentBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = HomeFragmentBinding.inflate(inflater, container, false)
        this.binding = binding
        binding.recyclerview.layoutManager = LinearLayoutManager(binding.recyclerview.context)
        val loader = HomeRuleLoader(this, context)
        // Tied to the view's lifecycle, not the fragment's, so each new view starts its own load
        // on IO.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) { loader.invoke(null) }
        return binding.root
    }
}
