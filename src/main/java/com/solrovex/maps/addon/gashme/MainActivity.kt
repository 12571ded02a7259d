package com.solrovex.maps.addon.gashme

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.solrovex.maps.addon.gashme.fragments.SplashFragment

/**
 * The launcher activity. It starts on the splash, which later replaces itself with the home page
 * in R.id.container.
 */
class MainActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().add(R.id.container, SplashFragment()).commit()
        }
    }
}
