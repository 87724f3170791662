/*
 * Three-page MPSA tutorial driven by a single call-to-action button. The button's tag holds a
 * string naming the current page: null means none yet, then the first and second headings, then
 * the get-started text. Each tap moves one page on, changing the text, image and page indicator
 * and animating the content in; the tap after the third page tells the presenter the tutorial was
 * dismissed. hideTutorial leaves the tutorial and opens the MPSA details screen with the account
 * arguments passed to this fragment. The binding is cached between onCreateView and onDestroyView.
 */
package com.mivaria.nova.details.savings.mpsa;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.savings.details.NavDirectionsFactory;
import app.savings.details.TutorialPresenter;
import app.savings.details.TutorialView;

import app.ui2.BaseFragment;

import kotlin.jvm.functions.Function3;

import app.navigator.destination.NavigationTarget;

import app.ui.binding.MpsaTutorialBinding;

public class MpsaTutorialFragment extends BaseFragment<TutorialPresenter, MpsaTutorialBinding> implements TutorialView {

    private MpsaTutorialBinding binding;

    @NonNull
    @Override
    public Function3<LayoutInflater, ViewGroup, Boolean, MpsaTutorialBinding> getBindingInflater() {
        return MpsaTutorialBinding::inflate;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Cached so later callbacks can use it; it is nulled in onDestroyView, which is why
        // asynchronous code checks it for null.
        binding = getBinding();
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        binding.mpsaTitleBar.setLeftIconScotiaLogo(true);
        // Clearing the tag and clicking the button resets to the first page on every resume. This
        // relies on onViewCreated having set the click listener, which happens before onResume.
        binding.mpsaTutorialCtaButton.setTag(null);
        binding.mpsaTutorialCtaButton.performClick();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (binding != null) {
            binding.mpsaTutorialCtaButton.setOnClickListener(this::onNextClicked);
        }
    }

    private void animateScreenIn(int delay) {
        // The content starts hidden and 100 px to the right, then slides in and fades over 1000 ms
        // while the image fades over 500 ms, both after the given delay. The first page uses 500
        // ms and later pages use 0.
        binding.mpsaTutorialContentContainer.getRoot().setAlpha(0F);
        binding.mpsaTutorialContentContainer.getRoot().setTranslationX(100F);
        binding.mpsaTutorialContentContainer.getRoot().animate()
                .withEndAction(getAccessibilityRunnable())
                .alpha(1F)
                .setDuration(1000)
                .translationX(0F)
                .setStartDelay(delay)
                .start();

        binding.mpsaTutorialImage.setAlpha(0F);
        binding.mpsaTutorialImage.animate()
                .alpha(1F)
                .setDuration(500)
                .setStartDelay(delay)
                .start();
    }

    private Runnable getAccessibilityRunnable() {
        return new Runnable() {
            @Override
            public void run() {
                // The animation can end after the view is destroyed, so focus is sent to the
                // heading only while the binding still exists.
                if (binding != null) {
                    binding.mpsaTutorialContentContainer.mpsaTutorialScreenHeading.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
                }
            }
        };
    }

    @Nullable
    @Override
    protected Class<TutorialPresenter> getPresenterClass() {
        return TutorialPresenter.class;
    }

    @Override
    public void hideTutorial() {
        // Pops the tutorial first, then opens the MPSA details screen with the account id, short
        // number and resource type read from the tutorial's arguments.
        getNavController().navigateUp();
        navigateWithDirections(NavigationTarget.MPSA, NavDirectionsFactory.INSTANCE.buildAccountDetailsDirections(NavDirectionsFactory.INSTANCE.mpsaTutorialArgsFromBundle(getArguments()).getAccountId(),
                NavDirectionsFactory.INSTANCE.mpsaTutorialArgsFromBundle(getArguments()).getShortAccountNumber(),
                NavDirectionsFactory.INSTANCE.mpsaTutorialArgsFromBundle(getArguments()).getResourceType()));
    }

    public void onNextClicked(View v) {
        // The tag is compared with freshly loaded strings, so the page-3 tag is the get-started
        // text rather than a third heading. A tag matching none of the four cases does nothing.
        if (v.getTag() == null) {
            binding.mpsaTutorialIcicle.selectFirstPage();
            binding.mpsaTutorialContentContainer.mpsaTutorialScreenHeading.setText(com.mivaria.banking.R.string.tutorial_first_screen_heading);
            binding.mpsaTutorialContentContainer.mpsaTutorialScreenMessage.setText(com.mivaria.banking.R.string.tutorial_first_screen_message);
            binding.mpsaTutorialCtaButton.setText(getString(com.mivaria.banking.R.string.tutorial_next));
            binding.mpsaTutorialImage.setImageResource(com.mivaria.banking.R.drawable.visual_mpsa_tutorial_one);

            // Each page stores its key in the tag, and the page scrolls back to the top so the new
            // content starts in view.
            v.setTag(getString(com.mivaria.banking.R.string.tutorial_first_screen_heading));
            animateScreenIn(500);
            binding.rootScroll.scrollTo(0,0);
        } else if (v.getTag().equals(getString(com.mivaria.banking.R.string.tutorial_first_screen_heading))) {
            binding.mpsaTutorialIcicle.selectSecondPage();

            binding.mpsaTutorialContentContainer.mpsaTutorialScreenHeading.setText(com.mivaria.banking.R.string.tutorial_second_screen_heading);
            binding.mpsaTutorialContentContainer.mpsaTutorialScreenMessage.setText(com.mivaria.banking.R.string.tutorial_second_screen_message);
            binding.mpsaTutorialCtaButton.setText(getString(com.mivaria.banking.R.string.tutorial_next));
            binding.mpsaTutorialImage.setImageResource(com.mivaria.banking.R.drawable.visual_mpsa_tutorial_second);

            v.setTag(getString(com.mivaria.banking.R.string.tutorial_second_screen_heading));
            animateScreenIn(0);
            binding.rootScroll.scrollTo(0,0);

        } else if (v.getTag().equals(getString(com.mivaria.banking.R.string.tutorial_second_screen_heading))) {

            binding.mpsaTutorialIcicle.selectThirdPage();

            binding.mpsaTutorialContentContainer.mpsaTutorialScreenHeading.setText(com.mivaria.banking.R.string.tutorial_third_screen_heading);
            binding.mpsaTutorialContentContainer.mpsaTutorialScreenMessage.setText(com.mivaria.banking.R.string.tutorial_third_screen_message);
            binding.mpsaTutorialCtaButton.setText(getString(com.mivaria.banking.R.string.tutorial_get_started));
            binding.mpsaTutorialImage.setImageResource(com.mivaria.banking.R.drawable.visual_mpsa_tutorial_third);

            v.setTag(getString(com.mivaria.banking.R.string.tutorial_get_started));
            animateScreenIn(0);
            binding.rootScroll.scrollTo(0,0);
        } else if (v.getTag().equals(getString(com.mivaria.banking.R.string.tutorial_get_started))) {
            // Only the tap after the third page reaches here; the button's text and tag stay as
            // they were.
            presenter.onTutorialDismissed();
        }
    }
}
