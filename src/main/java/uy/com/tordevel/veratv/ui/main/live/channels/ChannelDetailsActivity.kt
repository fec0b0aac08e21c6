/*
 * Shows one channel's details, fetched by an id taken from the intent extras, and wires the action
 * and favourite controls. After checking the id, onCreate sets up the toolbar, observes the view
 * model's data, marks loading and asks for the channel. The same view model is handed to the base
 * class through getViewModel. Sign-in events, received over EventBus while started, rebuild the
 * controls in signed-in form.
 */
package uy.com.tordevel.veratv.ui.main.live.channels

import android.os.Bundle
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.viewModelScope
import app.action.ContentActionHandler
import activation.DrawableSpec
import app.catalog.DebouncedClickListener
import app.catalog.applyZeroInsets
import app.catalog.setInsetsListener
import app.channel.ChannelAppBarOffsetListener
import app.channel.ChannelDetailsAction
import channel.ChannelDetailsViewModel
import app.channel.ChannelFavoriteClickListener
import app.content2.FunctionObserver
import app.databinding.ChannelDetailsBinding
import epg.ItemClickListener
import app.events.AuthenticationEvent
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import app.ui.StateDispatcher
import uy.com.adinet.adinettv.R
import uy.com.tordevel.cds.models.CdsContent
import uy.com.tordevel.veratv.ui.base.activity.ContentActionActivity

class ChannelDetailsActivity : ContentActionActivity(), ItemClickListener, ContentActionHandler {

	lateinit var binding: ChannelDetailsBinding
	val viewModel: ChannelDetailsViewModel by viewModels()
	override fun getViewModel(): app.cds.viewmodel.ContentViewModel = viewModel
	val eventListener = ChannelAppBarOffsetListener(this)

	lateinit var channel: CdsContent

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		binding = DataBindingUtil.setContentView(this, R.layout.activity_channel_details)
		binding.root.applyZeroInsets()
		setInsetsListener(window.decorView, DrawableSpec(R.drawable.gradient_background, 4))

		val extras = intent.extras
		if (extras != null) {
			// channelId takes precedence over publicId. If both are missing or the id is empty, an
			// error dialog is shown and nothing loads. With no extras at all, neither the dialog
			// nor the load happens.
			val publicId = extras.getString("channelId")
				?: extras.getString("publicId")
			if (publicId.isNullOrEmpty()) {
				showErrorDialog(getString(R.string.channel_error_msg))
			} else {
				setupToolbar(binding.containerToolbar, showBackButton = true)
				viewModel.dataLiveData.observe(this, FunctionObserver(StateDispatcher(this, 5), 1))
				setLoading(true)
				viewModel.loadChannel(publicId)
			}
		}

		// This runs whether or not a valid channel id was found.
		inflateMiniController()
	}

	override fun onStart() {
		super.onStart()
		// Registration lasts from onStart to onStop, so AuthenticationEvent is delivered only
		// while the activity is started.
		EventBus.getDefault().register(this)
	}

	override fun onStop() {
		super.onStop()
		EventBus.getDefault().unregister(this)
	}

	/**
	 * Each call replaces the click listeners. With show true it reads channel, which must already
	 * be assigned or the lateinit access throws, and then loads that content.
	 */
	fun setupControls(show: Boolean) {
		binding.controls.actionButton.setOnClickListener(DebouncedClickListener(ChannelDetailsAction(this, 0)))

		binding.controls.infoLayout.setOnClickListener(ChannelFavoriteClickListener(this, 0))

		if (show) {
			val content = channel
			viewModel.viewModelScope.launch { viewModel.load(content) }
			// Signed in, the two favourite buttons remove and add; signed out, adding asks for sign-in.
			binding.controls.shareButton.setOnClickListener(ChannelFavoriteClickListener(this, 1))
			binding.controls.favoriteButton.setOnClickListener(ChannelFavoriteClickListener(this, 2))
		} else {
			// With show false only the favourite button is rebound, in mode 3, and the share
			// button keeps whatever listener it already had.
			binding.controls.favoriteButton.setOnClickListener(ChannelFavoriteClickListener(this, 3))
		}
	}

	fun setLoading(loading: Boolean) {
		binding.controls.setSelected(loading)
	}

	override fun onItemClick(content: CdsContent) {
		onContentClick(content)
	}

	@Subscribe
	fun onAuthenticationEvent(event: AuthenticationEvent) {
		setupControls(true)
	}
}
