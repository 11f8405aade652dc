/*
 * Shows the terms screen that gates other screens of the app and records when the user accepts it.
 * onCreate first checks the signing certificate through hasValidSignature and, on a mismatch,
 * shows a ScaledDialogFragment tagged "TamperedNotice" that cannot be dismissed. It then inflates
 * the layout, confirms every required view exists and wires the buttons. The int extra "Referer"
 * is read into the referer field in onCreate and again in onResume, and it decides which activity
 * the accept button opens; VolumeControllerActivity and VolumeControllerTileService both send 2.
 * Accepting stores "TOS" as true, and both of those read that flag before running their action.
 */
package com.belvifen.utils.powermenu.root;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.autostart.dialog.ScaledDialogFragment;
import app.hex.HexDigits;

import app.hct.AppUtils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

public class TermsActivity extends AppCompatActivity {

    /**
     * Holds the value of the "Referer" extra. It is -1 when the bundle exists but has no such key,
     * and stays at the field default 0 when the intent has no extras at all. Only 1, 2 and 3 open
     * another activity on accept.
     */
    public int referer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppUtils.initAnalytics(this.getApplicationContext());
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            this.referer = bundle.getInt("Referer", -1);
        }
        // Show a notice when the APK signature doesn't match the release certificate
        if (!hasValidSignature(this.getApplicationContext())) {
            // The notice is shown before the layout is built, and onCreate goes on to set up the
            // screen behind it.
            FragmentTransaction transaction = this.getSupportFragmentManager().beginTransaction();
            FragmentManager fragmentManager = this.getSupportFragmentManager();
            Fragment previous = this.getSupportFragmentManager().findFragmentByTag("TamperedNotice");
            if (previous != null) {
                transaction.remove(previous);
            }
            DialogFragment notice = new ScaledDialogFragment();
            // Not cancelable, so a back press or a touch outside the dialog does not close the
            // notice.
            notice.setCancelable(false);
            notice.show(fragmentManager, "TamperedNotice");
        }

        // Resolve the required views; the first missing one is reported by its id below
        View root = this.getLayoutInflater().inflate(R.layout.a4, null, false);
        // missingId moves to the next id just before each lookup, so when a lookup returns null it
        // already holds that view's id. For example, if R.id.cj is absent the chain stops with
        // missingId == R.id.cj and the exception names it. R.id.e, R.id.a4, R.id.ot and R.id.ou
        // are only checked for presence.
        int missingId = R.id.e;
        if (root.findViewById(R.id.e) != null) {
            missingId = R.id.i;
            View extraDivider = root.findViewById(R.id.i);
            if (extraDivider != null) {
                missingId = R.id.a4;
                if (root.findViewById(R.id.a4) != null) {
                    missingId = R.id.cj;
                    Button acceptButton = (Button) root.findViewById(R.id.cj);
                    if (acceptButton != null) {
                        missingId = R.id.nv;
                        TextView backView = (TextView) root.findViewById(R.id.nv);
                        if (backView != null) {
                            missingId = R.id.oa;
                            TextView extraNoticeView = (TextView) root.findViewById(R.id.oa);
                            if (extraNoticeView != null) {
                                missingId = R.id.op;
                                TextView termsView = (TextView) root.findViewById(R.id.op);
                                if (termsView != null) {
                                    missingId = R.id.ot;
                                    if (root.findViewById(R.id.ot) != null) {
                                        missingId = R.id.ou;
                                        if (root.findViewById(R.id.ou) != null) {
                                            // Reached only when all nine views exist; the cast
                                            // needs the layout's root to be a ConstraintLayout,
                                            // otherwise it throws ClassCastException.
                                            setContentView((ConstraintLayout) root);

                                            AppUtils.setUnderlinedText(backView, this.getResources().getString(R.string.c1));
                                            // The two URLs fill the format arguments of
                                            // R.string.c2; the result is parsed as HTML, and
                                            // LinkMovementMethod makes its links respond to taps.
                                            String html = this.getString(R.string.c2,
                                                    "https://app.example/tos/", "https://app.example/privacy/");
                                            termsView.setMovementMethod(LinkMovementMethod.getInstance());
                                            termsView.setText(Html.fromHtml(html));
                                            // Inside these lambdas, this is the activity itself,
                                            // not the listener.
                                            acceptButton.setOnClickListener(v -> {
                                                // Preferences are initialised before the write, the
                                                // same order VolumeControllerActivity and
                                                // VolumeControllerTileService use before reading
                                                // "TOS".
                                                AppUtils.initPreferences(TermsActivity.this.getApplicationContext());
                                                AppUtils.putBoolean("TOS", true);
                                                Intent target;
                                                // Maps the referer to the screen to open next: 2
                                                // returns to VolumeControllerActivity, and any other
                                                // value, such as -1 or 0, leaves target null so the
                                                // activity only closes.
                                                switch (referer) {
                                                    case 1:
                                                        target = new Intent(TermsActivity.this, MainActivity.class);
                                                        break;
                                                    case 2:
                                                        target = new Intent(TermsActivity.this, VolumeControllerActivity.class);
                                                        break;
                                                    case 3:
                                                        target = new Intent(TermsActivity.this, AppSettingsActivity.class);
                                                        break;
                                                    default:
                                                        target = null;
                                                        break;
                                                }

                                                if (target != null) {
                                                    // If the target already runs in this task, CLEAR_TOP
                                                    // closes the activities above it rather than
                                                    // stacking another copy on top.
                                                    target.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                                    this.overridePendingTransition(R.anim.a2, R.anim.a3);
                                                    startActivity(target);
                                                }
                                                // Runs on every accept, with or without a target, so
                                                // the terms screen closes after acceptance either
                                                // way.
                                                this.finishAfterTransition();
                                            });
                                            // Back closes the screen without storing "TOS", so the
                                            // gated screens send the user here again the next time
                                            // they run.
                                            backView.setOnClickListener(v -> finishAfterTransition());
                                            // The extra notice and its divider become visible only
                                            // when AppUtils.hasSuBinary() returns true; otherwise
                                            // they keep the visibility set in the layout.
                                            if (AppUtils.hasSuBinary()) {
                                                extraNoticeView.setVisibility(View.VISIBLE);
                                                extraDivider.setVisibility(View.VISIBLE);
                                            }
                                            return;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup returned null; getResourceName turns the recorded id into its
        // resource name for the message.
        String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /** Returns true when one of the APK signers has the expected SHA-256 certificate hash. */
    private static boolean hasValidSignature(Context context) {
        try {
            Signature[] signers;
            // From Android P, signingInfo gives the APK's current signers, and older versions use
            // the signatures field. A null info or array throws, lands in the catch and yields
            // false.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                signers = context.getPackageManager()
                        .getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNING_CERTIFICATES).signingInfo
                        .getApkContentsSigners();
            } else {
                signers = context.getPackageManager()
                        .getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES).signatures;
            }
            // Each signer is hashed separately and the first match returns true; an empty array
            // falls through to false.
            for (Signature signer : signers) {
                MessageDigest digest = MessageDigest.getInstance("SHA-256");
                digest.update(signer.toByteArray());
                byte[] hash = digest.digest();
                // Two hex characters per byte, so the 32-byte SHA-256 digest becomes 64
                // characters.
                byte[] hex = new byte[hash.length * 2];
                for (int index = 0; index < hash.length; index++) {
                    // & 0xff turns the signed byte into 0..255 so the indexes below stay in range.
                    // For example, byte -58 (0xC6) gives 198, a high nibble of 198 >>> 4 = 12 and
                    // a low nibble of 198 & 0xf = 6.
                    int value = hash[index] & 0xff;
                    hex[index * 2] = HexDigits.HEX_BYTES[value >>> 4];
                    hex[index * 2 + 1] = HexDigits.HEX_BYTES[value & 0xf];
                }
                // The comparison is case-sensitive; HexDigits.HEX_BYTES gives the same uppercase
                // letters as this constant.
                if ("F99F764FC1AD26F368F36459BBA17387695AC4C3376BB2689E361004A7223FCF"
                        .equals(new String(hex, StandardCharsets.UTF_8))) {
                    return true;
                }
            }
        } catch (Exception e) {
            // Any lookup failure counts as a mismatch
        }
        // Also reached when no signer matched.
        return false;
    }

    @Override
    public void finish() {
        super.finish();
        // Each call to finish plays the a2/a3 animation pair, the same pair used when starting the
        // next screen.
        this.overridePendingTransition(R.anim.a2, R.anim.a3);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-reads the extra from the activity's current intent each time it comes to the
        // foreground; a bundle without the key sets -1.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            this.referer = bundle.getInt("Referer", -1);
        }
    }

}
