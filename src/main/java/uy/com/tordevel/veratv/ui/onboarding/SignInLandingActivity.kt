/*
 * Greets a newly signed-in user by first name on a full-screen text layout, drawing the main
 * background behind the system insets.
 */
package uy.com.tordevel.veratv.ui.onboarding

import activation.DrawableSpec
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import app.catalog.applyZeroInsets
import app.catalog.setInsetsListener
import app.databinding.TextBinding
import uy.com.adinet.adinettv.R

class SignInLandingActivity : AppCompatActivity() {

    private lateinit var binding: TextBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_sign_in_landing)
        binding.root.applyZeroInsets()
        setInsetsListener(window.decorView, DrawableSpec(R.drawable.main_background, 4))

        val userFirstName = intent.getStringExtra("userFirstName")
        // The name comes from the "userFirstName" extra. If that extra is absent, the format
        // argument is null and the message shows the word null.
        binding.setText(getString(R.string.landing_main_message, userFirstName))
    }

}
