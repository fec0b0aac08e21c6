package uy.com.tordevel.veratv.ui.push_configuration

import android.app.Application
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import app.databinding.PushConfigurationBinding
import app.push.PushSettings
import uy.com.adinet.adinettv.R
import uy.com.tordevel.veratv.ui.main.MainActivity

/**
 * Both actions end by replacing the whole task with MainActivity, so this screen is never returned
 * to with Back.
 */
class PushConfigurationActivity : AppCompatActivity(), PushConfigListener {

    /**
     * Set in onCreate; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: PushConfigurationBinding
    private val viewModel: PushConfigViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflar layout vía DataBinding
        binding = DataBindingUtil.setContentView(this, R.layout.activity_push_configuration)
        // Para que binding.listener funcione directamente en el XML
        binding.setListener(this)
    }

    /**
     * Guarda la preferencia de notificaciones y lanza MainActivity
     */
    override fun saveAndContinue() {
        val model = viewModel
        // Toma el estado actual del switch
        val enabled = binding.pushSwitch.isChecked
        // Persiste la preferencia
        val application = model.getApplication<Application>()
        PushSettings.setPushEnabled(application, enabled)
        // Lanza MainActivity en una tarea nueva, limpiando la pila
        val intent = Intent(this, MainActivity::class.java).apply {
            // CLEAR_TASK only takes effect together with NEW_TASK, and it removes this activity
            // and everything below it.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        }
        startActivity(intent)
    }

    /**
     * Sólo lanza MainActivity sin cambiar preferencia
     */
    override fun skipToMain() {
        val intent = Intent(this, MainActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        }
        startActivity(intent)
    }
}
