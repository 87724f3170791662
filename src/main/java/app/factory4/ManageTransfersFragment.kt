/*
 * Shows a customer's upcoming transfers and keeps that list fresh. On each resume the presenter
 * reloads the pending transfers, and it reloads again when a "transferAccountCancelled" or
 * "transferAccountEditedComplete" result arrives. The presenter then drives the screen through the
 * view callbacks: shimmer placeholders, the no-transfers panel and the list built by
 * showTransfers. Tapping a row stores that transfer in FlowRegistry and navigates to the
 * pending-transfer destination. Scroll listeners toggle a back-to-top button and a reachedEnd
 * indicator.
 */
package app.factory4

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import app.navigation3.FlowRegistry
import app.navigation3.observeFirstResult
import app.navigator.destination.NavigationTarget
import app.transfer.model.PendingTransferUiModel
import app.ui.TransferListView
import app.ui.binding.UpcomingTransfersBinding
import app.ui2.BaseViewModelFragment
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.mivaria.banking.R

class ManageTransfersFragment
  : BaseViewModelFragment<PendingTransfersPresenter, UpcomingTransfersBinding>(),
    UpcomingTransfersView,
    TransferListView {

  // The transfer is put into FlowRegistry under its own class key before navigating, so the value
  // is already registered when navigation to the pending-transfer target starts.
  private val onPendingTransfer: (PendingTransferUiModel) -> Unit = { pendingTransfer ->
    FlowRegistry.put(PendingTransferUiModel::class.java, pendingTransfer)
    this@ManageTransfersFragment.navigateTo(NavigationTarget.PENDING_ACCOUNT_TRANSFER)
  }

  override val presenterClass = PendingTransfersPresenter::class.java
  override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> UpcomingTransfersBinding =
      UpcomingTransfersBinding::inflate

  // region Lifecycle
  override fun onResume() {
    super.onResume()
    // The load runs on every resume, so returning to this screen always asks the presenter for the
    // list again.
    presenter.loadPendingTransfers()
    // The safe call means no extra reload is wired when observeFirstResult yields null; otherwise
    // the observer is tied to viewLifecycleOwner and is removed when the view is destroyed.
    observeFirstResult(
            "transferAccountCancelled", "transferAccountEditedComplete")
        ?.observe(
            viewLifecycleOwner,
            Observer { presenter.loadPendingTransfers() })
  }
  // endregion

  companion object {
    /**
     * The arguments Bundle, which may be null, is handed on unchanged through setArguments.
     */
    fun newInstance(arguments: Bundle?) =
        ManageTransfersFragment().apply { setArguments(arguments) }
  }

  @SuppressLint("RestrictedApi", "NewApi")
  override fun showEmptyState() {
    // Besides scrolling to the top, the click hides the button and moves focus and an
    // accessibility focus event to the scroll view, so screen readers follow the jump.
    binding.backToTopButton.setOnClickListener { _ ->
      binding.scrollView.scrollTo(0, 0)
      binding.backToTopButton.visibility = View.GONE
      binding.scrollView.requestFocus()
      binding.scrollView.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
    }
    // Each scroll change first refreshes the reachedEnd indicator and then shows or hides the
    // back-to-top button.
    binding.scrollView.setOnScrollChangeListener(
            NestedScrollView.OnScrollChangeListener {
                _, _, _, _, _ ->
              updateScrollToTop()
              if (isScrolledPastHalf()) {
                binding.backToTopButton.visibility = View.VISIBLE
              } else {
                binding.backToTopButton.visibility = View.GONE
              }
            })
  }

  // Hides the list and fills the no-transfers panel with the "no upcoming transfers" title and
  // description.
  override fun showLoading() {
    binding.transfersList.visibility = View.GONE
    binding.noTransfers.root.visibility = View.VISIBLE
    binding.noTransfers.title.text = getString(R.string.manage_transfers_no_upcoming_transfers_title)
    binding.noTransfers.description.text = getString(R.string.manage_transfers_no_upcoming_transfers_description)
  }

  override fun showErrorState() {
    // Starts four shimmer placeholders that all share one height resource; the title and the third
    // bar share one width resource.
    binding.shimmerTitle.startWithSize(
            resources.getDimensionPixelSize(R.dimen.manage_pending_shimmer_container3_width),
            resources.getDimensionPixelSize(R.dimen.manage_pending_shimmer_container_height))
    binding.shimmerOne.startWithSize(
            resources.getDimensionPixelSize(R.dimen.upcoming_transfers_shimmer_container1_width),
            resources.getDimensionPixelSize(R.dimen.manage_pending_shimmer_container_height))
    binding.shimmerTwo.startWithSize(
            resources.getDimensionPixelSize(R.dimen.upcoming_transfers_shimmer_container2_width),
            resources.getDimensionPixelSize(R.dimen.manage_pending_shimmer_container_height))
    binding.shimmerThree.startWithSize(
            resources.getDimensionPixelSize(R.dimen.manage_pending_shimmer_container3_width),
            resources.getDimensionPixelSize(R.dimen.manage_pending_shimmer_container_height))
    binding.shimmersRoot.visibility = View.VISIBLE
    binding.transfersList.visibility = View.GONE
  }

  // Only the no-transfers panel is hidden; the list and the shimmers keep their visibility.
  override fun showRetryButton() {
    binding.noTransfers.root.visibility = View.GONE
  }

  // The visible bottom (height plus scrollY) is compared with twice the scroll view's own
  // measuredHeight: with measuredHeight and height both 800, scrollY 801 gives 1601 > 1600 and
  // returns true, while scrollY 800 returns false.
  private fun isScrolledPastHalf(): Boolean =
      (binding.scrollView.measuredHeight * 2) < (binding.scrollView.height +
              binding.scrollView.scrollY)

  // Stops every shimmer before hiding their container, then shows the list and sends it an
  // accessibility focus event.
  override fun hideLoading() {
    binding.shimmerTitle.stop()
    binding.shimmerOne.stop()
    binding.shimmerTwo.stop()
    binding.shimmerThree.stop()
    binding.shimmersRoot.visibility = View.GONE
    binding.transfersList.visibility = View.VISIBLE
    binding.transfersList.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
  }

  // Hides the list and fills the panel with the error title, the error description and the
  // service-unavailable image.
  override fun hideEmptyState() {
    binding.transfersList.visibility = View.GONE
    binding.noTransfers.root.visibility = View.VISIBLE
    binding.noTransfers.title.text = getString(R.string.manage_transfers_upcoming_transfers_error_title)
    binding.noTransfers.description.text = getString(R.string.manage_transfers_upcoming_transfers_error_description)
    binding.noTransfers.image.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_under_construction_service_unavailable))
  }

  // Each call builds a fresh adapter and layout manager from the given items, and row taps go to
  // onPendingTransfer.
  override fun showTransfers(listOfViews: List<UpcomingTransfersAdapter.ListItem>) {
    binding.transfersList.run {
      visibility = View.VISIBLE
      adapter = UpcomingTransfersAdapter(listOfViews, onPendingTransfer)
      layoutManager = LinearLayoutManager(context)
    }
  }

  @SuppressLint("RestrictedApi")
  override fun updateScrollToTop() {
    // The indicator's drawable state is refreshed on every check, before its visibility is
    // decided.
    binding.reachedEnd.refreshDrawableState()
    // Shown once the visible bottom reaches the content's height: with the content 1600 high and
    // the view 800, from scrollY 800.
    if (binding.scrollView.getChildAt(0).measuredHeight <= (binding.scrollView.height + binding.scrollView.scrollY)) {
      showScrollToTop()
    } else {
      hideScrollToTop()
    }
  }

  override fun hideScrollToTop() {
    binding.reachedEnd.visibility = View.GONE
  }

  override fun showScrollToTop() {
    binding.reachedEnd.visibility = View.VISIBLE
  }
}
