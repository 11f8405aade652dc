/*
 * Runs a four-page setup wizard in a ViewPager2 with swiping turned off, so the option callback
 * and the back handler move pages by calling AppUtils.animatePageChange. Both handlers share the
 * navigating flag, and while it is true they ignore input. Choosing to continue saves the mode,
 * event id, profile id and accessibility choice to preferences and logs them as one analytics
 * event. Leaving the last page opens either the app settings screen or the main screen, depending
 * on the FromAppSettings extra read in onCreate.
 */
package com.belvifen.utils.powermenu.root;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager2.widget.ViewPager2;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import app.hct.AppUtils;
import app.setup.SetupPageListener;
import app.layout.PagerBinding;
import app.autostart.dialog.AutoStartDialogFragment;
import app.root.setup.RootCheckFragment;
import app.root.setup.RootSetupFragment;
import app.root.setup.WizardBaseFragment;
import app.root.setup.WizardPagerAdapter;

import com.google.firebase.storage.FirebaseStorage;


/**
 * Setup wizard for choosing the working mode and related settings
 */
public class SetupWizardActivity extends AppCompatActivity implements WizardBaseFragment.WizardCallbacks {

    /**
     * Dispatches on action: 0 steps back a page, 1 steps forward or leaves the wizard from the
     * last page, and 999 saves the chosen configuration and then steps forward. Any other action
     * changes no page and leaves navigating set to true.
     */
    @Override
    public void onOptionSelected(View view, int action, int mode,
                                 String eventId, int profileId, boolean enhancedAccessibility) {
        if (navigating) {
            return; // Block other UI Events as Animation on-going
        }
        // Set before the switch, so further events stay blocked until the page change ends; the
        // early returns that change no page clear it again.
        navigating = true;

        int current = binding.pager.getCurrentItem();
        switch (action) {
            case 0: // Back
                if (current <= 0) {
                    navigating = false;
                    return; // Can't go back anymore
                } else {
                    // When leaving page 2, the fragment tagged f1 is asked to refresh its
                    // selection before the pager steps back. If no such fragment exists, that step
                    // is skipped.
                    if (current == 2) {
                        RootCheckFragment rootCheckFragment = (RootCheckFragment) getSupportFragmentManager().findFragmentByTag("f1");
                        if (rootCheckFragment != null) {
                            rootCheckFragment.refreshSelection();
                        }
                    }
                    AppUtils.animatePageChange(binding.pager, current - 1, 1000L);
                }
                break;
            case 1: // Next
                // On page 1 the fragment tagged f2 gets updateSetupStatus(false), and then the
                // code still falls through to advance to page 2.
                if (current == 1) {
                    RootSetupFragment rootSetupFragment = (RootSetupFragment) getSupportFragmentManager().findFragmentByTag("f2");
                    if (rootSetupFragment != null) {
                    	rootSetupFragment.updateSetupStatus(false);
                    }
                } else if (current == (pageCount - 1)) {
                    // Proceed to use the App
                    Intent i;
                    // With pageCount 4 the last index is 3. Leaving from there opens
                    // AppSettingsActivity if the wizard was started with FromAppSettings true, and
                    // MainActivity otherwise.
                    if (fromAppSettings) {
                        i = new Intent(this, AppSettingsActivity.class);
                    } else {
                        i = new Intent(this, MainActivity.class);
                    }
                    i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(i);
                    finishAfterTransition();
                    // Returns without clearing navigating, so further option events are ignored
                    // while the activity finishes.
                    return;
                }
                AppUtils.animatePageChange(binding.pager, current + 1, 1000L);
                break;
            case 999: // Continue
            	// Don't proceed to next page if already at last page
                if (current == (pageCount - 1)) {
                	navigating = false;
                	return;
                }
                
                // Save chosen Mode
                String workingMode = "NULL";
                // workingMode is used only for the Using_Mode user property. Its starting value
                // "NULL" is never sent, because other modes skip that call.
                if (mode == 0) {
                	workingMode = "USE_Root_Mode";
                	AppUtils.setUserProperty("Using_Mode", workingMode);
                } else if (mode == 1) {
                	workingMode = "USE_NonRoot_Mode";
                	AppUtils.setUserProperty("Using_Mode", workingMode);
                }
                
                // Store and report the chosen setup configuration
                if ((mode == 0) || (mode == 1)) {
                	// Example: mode 1, eventId null and profileId 5 store Mode 1 and ProfileID 5,
                	// and log WorkingMode "1", EventID "NULL" and ProfileID "5". For modes other
                	// than 0 and 1, nothing is stored or logged, but the page still advances.
                	Bundle bundle = new Bundle();
                	AppUtils.putInt("Mode", mode);
                	bundle.putString("WorkingMode", "" + mode);
                	
                	if (eventId != null) {
                		// commit() writes the EventID edit synchronously on the calling thread,
                		// unlike apply().
                		SharedPreferences.Editor editor = AppUtils.preferences.edit();
                		editor.putString("EventID", eventId);
                		editor.commit();
                		bundle.putString("EventID", eventId);
                	} else {
                		bundle.putString("EventID", "NULL");
                	}
                	
                	// A profileId of -1 is not stored and is reported as "NULL".
                	if (profileId != -1) {
                		AppUtils.putInt("ProfileID", profileId);
                		bundle.putString("ProfileID", "" + profileId);
                	} else {
                		bundle.putString("ProfileID", "NULL");
                	}
                	
                	// EnhancedAccessibility is stored whenever the mode is 0 or 1, whatever its
                	// value.
                	AppUtils.putBoolean("EnhancedAccessibility", enhancedAccessibility);
                	AppUtils.logEvent("SETUP_CONFIG_SET", bundle);
                }
                
                AppUtils.animatePageChange(binding.pager, current + 1, 1000L);
                break;
        }
    }

    /**
     * Shows AutoStartDialogFragment under the tag BatteryInfo. Any fragment already under that tag
     * is removed in the same transaction, so repeated calls replace the dialog instead of stacking
     * a second one.
     */
    @Override
    public void onContinue() {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        Fragment previous = getSupportFragmentManager().findFragmentByTag("BatteryInfo");
        if (previous != null) ft.remove(previous);
        DialogFragment dialog = new AutoStartDialogFragment();
        // Set before show() adds the dialog under tag "BatteryInfo".
        dialog.setCancelable(false);
        dialog.show(ft, "BatteryInfo");
    }

    /**
     * Back presses are ignored while navigating is true and on the last page. On page 0 the wizard
     * closes, first reopening app settings if FromAppSettings was set. On other pages it steps
     * back one page.
     */
    @Override
    public void onBackPressed() {
        if (navigating) {
            return; // Block other UI Events as Animation on-going
        }

        int current = binding.pager.getCurrentItem();
        if (current == (pageCount - 1)) {
            return; // Don't handle Back-Press on last_page at all
        } else if (current == 0) {
            if (fromAppSettings) {
                // Re-open App-Settings
                Intent i = new Intent(this, AppSettingsActivity.class);
                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
            }
            finishAfterTransition();
        } else {
            navigating = true;

            // Unlike the Back option, backing out of page 2 here also calls resetSetupState on the
            // f2 fragment, as well as refreshSelection on f1.
            if (current == 2) {
                RootCheckFragment rootCheckFragment = (RootCheckFragment) getSupportFragmentManager().findFragmentByTag("f1");
                if (rootCheckFragment != null) {
                    rootCheckFragment.refreshSelection();
                }
                RootSetupFragment rootSetupFragment = (RootSetupFragment) getSupportFragmentManager().findFragmentByTag("f2");
                if (rootSetupFragment != null) {
                    rootSetupFragment.resetSetupState();
                }
            }
            AppUtils.animatePageChange(binding.pager, current - 1, 1000L);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        // Without extras, fromAppSettings keeps its default of false.
        if (extras != null) {
            fromAppSettings = extras.getBoolean("FromAppSettings", false);
        }

        // The storage instance is created once and cached in AppUtils.storage for later calls.
        if (AppUtils.storage == null) AppUtils.storage = FirebaseStorage.getInstance();
        if (AppUtils.storageReference == null) AppUtils.storageReference = AppUtils.storage.getReference();

        AppUtils.initAfterConsent(getApplicationContext());
        AppUtils.initPreferences(getApplicationContext());

        LinearLayout rootView = (LinearLayout) getLayoutInflater().inflate(R.layout.a3, null, false);
        int i = R.id.ph;
        ViewPager2 pager = rootView.findViewById(i);
        // The pager is required. If the layout lacks it, a NullPointerException names the missing
        // resource and no content view is set.
        if (pager == null) {
            String resourceName = rootView.getResources().getResourceName(i);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        } else {
            binding = new PagerBinding(rootView, pager);
            setContentView(rootView);

            WizardPagerAdapter adapter = new WizardPagerAdapter(getSupportFragmentManager(), getLifecycle());
            binding.pager.setAdapter(adapter);                  // Assign the ViewPager Adapter to the ViewPager
            binding.pager.registerOnPageChangeCallback(new SetupPageListener(this)); // Assign a Page-Change Callback
            // pageCount is set to 4 here and is not taken from the adapter. The last-page checks
            // in both handlers compare against pageCount - 1, which is 3.
            pageCount = 4;                                      // Save the number of pages
            // Swipes are off, so pages change only through animatePageChange.
            binding.pager.setUserInputEnabled(false);           // Disable swipe gesture navigation
            binding.pager.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL); // Transition Horizontally
        }
    }

    /**
     * Each call applies the a2 and ac animation pair right after the superclass finishes the
     * activity.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.a2, R.anim.ac);
    }

    /**
     * binding is assigned in onCreate, which runs before this method. selectedMode is restored
     * only when the pager is on page 2, and getInt yields 0 if the key is absent.
     */
    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (binding != null) {
            if (binding.pager.getCurrentItem() == 2) {
                selectedMode = savedInstanceState.getInt("Selected_Mode");
            }
        }
    }

    /**
     * Saves selectedMode only on page 2, before the superclass saves the rest of the state.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (binding != null) {
            if (binding.pager.getCurrentItem() == 2) {
                outState.putInt("Selected_Mode", selectedMode);
            }
        }
        super.onSaveInstanceState(outState);
    }

    //---------------------------- Globals --------------------------------//
    // Navigation Status
    public boolean navigating = false;
    /**
     * Set from the FromAppSettings extra. It decides where the wizard goes when it finishes from
     * the last page or is backed out of page 0.
     */
    public boolean fromAppSettings = false;
    //------------ Layout Specifics
    public PagerBinding binding;
    /**
     * Number of wizard pages, set in onCreate and used to detect the last index.
     */
    public int pageCount;
    /**
     * Because it is static, one value is shared by every instance of this activity. It starts at
     * -1.
     */
    public static int selectedMode = -1;
}
