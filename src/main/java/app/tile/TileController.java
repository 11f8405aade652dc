/*
 * Handles a quick settings tile click through consent, mode choice and one of three action paths,
 * and keeps the tile's look in step with a static running flag. handleClick marks the tile active
 * first, then shows the terms screen or the setup wizard, or runs a non-root, accessibility or
 * root action chosen from stored preferences. Every path except a dispatched root action ends by
 * making the tile inactive again; a root dispatch leaves it active until syncTile copies
 * TileFlags.running back in. tileMode 1 and 2 select separate event names and idle icons.
 */
package app.tile;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Icon;
import android.os.Build;
import android.os.Bundle;
import android.service.quicksettings.Tile;
import android.service.quicksettings.TileService;
import android.widget.Toast;

import app.hct.AppUtils;

import app.state.TileFlags;

import com.belvifen.utils.powermenu.root.R;
import com.belvifen.utils.powermenu.root.SetupWizardActivity;
import com.belvifen.utils.powermenu.root.TermsActivity;
import com.belvifen.utils.powermenu.root.svc.PowerMenuAccService;

public class TileController {
    /**
     * A plain static flag, not atomic; while it is true, handleClick returns at once.
     */
    public static boolean running = false;

    public static void handleClick(TileService service, Context context, int tileMode) {
        if (running) {
            return;
        }
        // Stays true when a root action was dispatched; the tile then remains active.
        boolean awaitingResult = true;
        running = true;
        // The tile shows as active before any preference is read, so it reflects the click even on
        // paths that end quickly.
        updateTileState(service, context, true, tileMode);

        AppUtils.initPreferences(context);

        // Without accepted terms, the click only opens TermsActivity; this branch skips the
        // awaitingResult check and falls through to reset the tile.
        if (!AppUtils.getBoolean("TOS", false)) {
            Intent intent = new Intent(context, TermsActivity.class);
            // NEW_TASK is required when starting an activity from a non-activity context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("Referer", 1);
            service.startActivityAndCollapse(intent);
            Toast.makeText(context, context.getResources().getString(R.string.gu), Toast.LENGTH_LONG).show();
        } else {
            AppUtils.initAfterConsent(context);
            int mode = AppUtils.getInt("Mode", -1);
            // Mode 1 runs the non-root action, and mode 0 runs the accessibility or root one; any
            // other value, including -1 when Mode is unset, opens the setup wizard.
            if (mode != 0) {
                if (mode != 1) {
                    openSetupWizard(service, context);
                    Toast.makeText(context, context.getResources().getString(R.string.gt), Toast.LENGTH_LONG).show();
                } else {
                    int result = AppUtils.runNonRootAction(tileMode);
                    // 0 means success; -3, -1 and -2 are logged per tileMode, and any other
                    // nonzero result does nothing.
                    if (result != 0) {
                        if (result == -3) {
                            // With -3, the toast depends on whether PowerMenuAccService is
                            // enabled; both cases then open the setup wizard.
                            if (AppUtils.isServiceEnabled(context, PowerMenuAccService.class)) {
                                Toast.makeText(context, context.getResources().getString(R.string.gs), Toast.LENGTH_LONG).show();
                                if (tileMode != 1) {
                                    if (tileMode == 2) {
                                        AppUtils.logEvent("EXEC_NonRoot_Lock_FAIL_SvcStopWorking", null);
                                    }
                                } else {
                                    AppUtils.logEvent("EXEC_NonRoot_PowM_FAIL_SvcStopWorking", null);
                                }
                            } else {
                                Toast.makeText(context, context.getResources().getString(R.string.gr), Toast.LENGTH_LONG).show();
                                if (tileMode != 1) {
                                    if (tileMode == 2) {
                                        AppUtils.logEvent("EXEC_NonRoot_Lock_FAIL_SvcDisabled", null);
                                    }
                                } else {
                                    AppUtils.logEvent("EXEC_NonRoot_PowM_FAIL_SvcDisabled", null);
                                }
                            }

                            openSetupWizard(service, context);
                        } else if (result == -1) {
                            if (tileMode != 1) {
                                if (tileMode == 2) {
                                    AppUtils.logEvent("EXEC_NonRoot_Lock_FAIL_PGActionFailed", null);
                                }
                            } else {
                                AppUtils.logEvent("EXEC_NonRoot_PowM_FAIL_PGActionFailed", null);
                            }
                        } else if (result == -2) {
                            if (tileMode != 1) {
                                if (tileMode == 2) {
                                    AppUtils.logEvent("EXEC_NonRoot_Lock_FAIL_SdkUnder9", null);
                                }
                            } else {
                                AppUtils.logEvent("EXEC_NonRoot_PowM_FAIL_SdkUnder5", null);
                            }
                        }
                    } else {
                        // On success, the action is finished before the empty dialog is shown.
                        AppUtils.finishNonRootAction(context, false, tileMode);
                        showDialog(service, context);
                    }
                }
                // Every mode 1 outcome ends by resetting the tile, whatever the result.
                awaitingResult = false;
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S || AppUtils.getBoolean("EnhancedAccessibility", false)) {
                AppUtils.runAccessibilityAction(tileMode, context);
                showDialog(service, context);
                awaitingResult = false;
            } else {
                String eventId = AppUtils.getString("EventID", null);
                // Without an EventID nothing is dispatched; the wizard opens and the tile resets.
                if (eventId == null) {
                    awaitingResult = false;
                    openSetupWizard(service, context);
                    Toast.makeText(context, context.getResources().getString(R.string.gt), Toast.LENGTH_LONG).show();
                } else {
                    // The log event carries the EventID under the same key.
                    Bundle params = new Bundle();
                    params.putString("EventID", eventId);
                    if (tileMode != 1) {
                        if (tileMode == 2) {
                            AppUtils.logEvent("EXEC_Root_Lock_EventDispatched_Tile", params);
                        }
                    } else {
                        AppUtils.logEvent("EXEC_Root_PowM_EventDispatched_Tile", params);
                    }

                    // awaitingResult stays true here, so the tile stays active and running stays
                    // set until syncTile mirrors TileFlags.running.
                    AppUtils.dispatchRootAction(tileMode, context, eventId, false, null);
                }
            }

            // Only the root dispatch reaches this point with awaitingResult still true.
            if (awaitingResult) {
                return;
            }
        }

        // The shared end of the terms branch and of every branch that cleared awaitingResult: the
        // tile goes inactive and running is cleared, so the next click is handled.
        updateTileState(service, context, false, tileMode);
        running = false;
    }

    /**
     * Copies TileFlags.running into both the tile and this class's running; this is how a pending
     * root dispatch is released.
     */
    public static void syncTile(TileService service, Context context, int tileMode) {
        // Reads the atomic flag once and applies that one value to both the tile and running.
        if (TileFlags.running.get()) {
            updateTileState(service, context, true, tileMode);
            running = true;
        } else {
            updateTileState(service, context, false, tileMode);
            running = false;
        }
    }

    // Shows an empty dialog from the tile and dismisses it right away.
    public static void showDialog(TileService service, Context context) {
        try {
            // Any exception from building, showing or dismissing the dialog is swallowed, so the
            // caller carries on.
            Dialog dialog = new Dialog(context);
            dialog.setCanceledOnTouchOutside(true);
            service.showDialog(dialog);
            dialog.dismiss();
        } catch (Exception ignored) {
        }
    }

    public static void openSetupWizard(TileService service, Context context) {
        Intent intent = new Intent(context, SetupWizardActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // startActivityAndCollapse also collapses the quick settings panel while it starts the
        // wizard.
        service.startActivityAndCollapse(intent);
    }

    public static void updateTileState(TileService service, Context context, boolean active, int tileMode) {
        // getQsTile can return null; the call then changes nothing.
        Tile tile = service.getQsTile();
        if (tile != null) {
            if (active) {
                tile.setState(Tile.STATE_ACTIVE);
                tile.setIcon(Icon.createWithResource(context, R.drawable.d_));
                // Tile.setSubtitle exists only from API 29 (Q), hence the version check in both
                // branches.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    tile.setSubtitle(context.getResources().getString(R.string.gv));
                }
            } else {
                tile.setState(Tile.STATE_INACTIVE);
                // The active icon is shared, but the idle icon depends on tileMode: dr for 1, dq
                // for 2, and unchanged for any other value.
                if (tileMode != 1) {
                    if (tileMode == 2) {
                        tile.setIcon(Icon.createWithResource(context, R.drawable.dq));
                    }
                } else {
                    tile.setIcon(Icon.createWithResource(context, R.drawable.dr));
                }

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    tile.setSubtitle(null);
                }
            }

            // Changes to the Tile object take effect only after updateTile pushes them.
            tile.updateTile();
        }

    }
}
