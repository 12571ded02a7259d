package com.solrovex.maps.addon.gashme.fragments

import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import com.solrovex.maps.addon.gashme.R
import com.solrovex.maps.addon.gashme.databinding.FragmentPageBinding
import com.solrovex.maps.addon.gashme.rest.Mod
import com.solrovex.maps.addon.gashme.viewmodels.MainViewModel

/**
 * The pages of one mod, given as the extra "item". Its pages share the mod through MainViewModel
 * and open in R.id.content_page, starting with the description.
 */
class FragmentPage : AppCompatActivity() {
    lateinit var binding: FragmentPageBinding
    val viewModel: MainViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = FragmentPageBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val mod = intent.getSerializableExtra("item") as Mod
        viewModel.selectMod = mod
        binding.itemTitle.text = mod.name
        binding.itemBack.setOnClickListener { onBackPressedDispatcher.onBackPressed() }
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().add(R.id.content_page, FragmentPage2()).commit()
        }
    }
}
