/*
 * Builds a dialog of shortcut buttons that open vendor settings screens, an AOSP battery screen
 * and the general Settings screen, and shows each vendor or battery shortcut only when this device
 * can open it. onCreateView inflates the layout and throws if any of ten views is missing. It then
 * maps the manufacturer string to an integer brand code and runs three separate checks: a vendor
 * list, an AOSP battery list and a secondary list. A button is revealed and wired only when its
 * check finds an exported activity, and its handler then launches the first intent in that list
 * that starts, or shows a toast. onResume sizes the dialog window as a fraction of the display.
 */
package app.autostart.dialog;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.belvifen.utils.powermenu.root.R;

import app.hct.AppUtils;

import app.util.async.vendorintents.AospBatteryIntents;
import app.util.async.vendorintents.AsusIntents;
import app.util.async.vendorintents.ColorOsIntents;
import app.util.async.vendorintents.EvenwellIntents;
import app.util.async.vendorintents.GioneeIntents;
import app.util.async.vendorintents.HtcIntents;
import app.util.async.vendorintents.HuaweiIntents;
import app.util.async.vendorintents.LenovoIntents;
import app.util.async.vendorintents.LetvIntents;
import app.util.async.vendorintents.MeizuIntents;
import app.util.async.vendorintents.MiuiIntents;
import app.util.async.vendorintents.OnePlusIntents;
import app.util.async.vendorintents.PrSecurityIntents;
import app.util.async.vendorintents.SamsungIntents;
import app.util.async.vendorintents.SmartisanIntents;
import app.util.async.vendorintents.TinnoIntents;
import app.util.async.vendorintents.TranssionIntents;
import app.util.async.vendorintents.VivoIntents;
import app.util.async.vendorintents.YuLongIntents;
import app.util.async.vendorintents.ZteIntents;

import java.util.Locale;

/**
 * Has no instance fields. Every listener captures only the final brand-code copies or looks up the
 * activity when clicked, so the dialog's behavior is fixed once onCreateView returns.
 */
public class AutoStartDialogFragment extends DialogFragment {

    /**
     * Starting value for the brand code in onCreateView. Every branch of the manufacturer mapping
     * assigns a new code (a null manufacturer gives -1, unknown ones give 999), so 0 never reaches
     * the later switches.
     */
    public static final int DEFAULT_INDEX = 0;

    /**
     * Inflates layout an, checks that all ten required views exist and sets the dialog's window
     * options. It then maps Build.MANUFACTURER to a brand code, decides which shortcut buttons
     * to show, attaches their listeners and returns the root view.
     */
    @Override

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflated with attachToRoot false, so the fragment framework, not this call, attaches the
        // view to its parent. The root must be a ConstraintLayout, because it is cast to one
        // before being returned.
        View view = inflater.inflate(R.layout.an, container, false);

        Button closeButton = view.findViewById(R.id.co); //关闭按钮

        // This button is revealed only by the secondary check further down. Its handler switches
        // on the same brand code as that check.
        Button secondaryButton = view.findViewById(R.id.cq);

        Button batteryButton = view.findViewById(R.id.cs); //以下为跳转的button

        // This button is revealed only when the vendor check finds an exported activity. Its label
        // then carries the formatted manufacturer name.
        Button vendorButton = view.findViewById(R.id.ct);

        // This button's visibility is never changed here. It always gets a handler that opens the
        // general Settings screen, whatever the brand or API level.
        Button systemButton = view.findViewById(R.id.cu);

        NestedScrollView m_scrollView = view.findViewById(R.id.jc);

        TextView mPowerIntroTitle = view.findViewById(R.id.ms);

        TextView mPowerIntroContent = view.findViewById(R.id.mt);

        TextView mBackGroundIntroTitle = view.findViewById(R.id.nr);

        TextView mBackGroundIntroContent = view.findViewById(R.id.ns);

        //缺少必需的控件时抛出异常
        int missingId = 0;
        // The else-if chain reports only the first missing view, in lookup order. For example, if
        // both cs and ns are absent, only cs is named in the exception. 0 means that nothing is
        // missing, which works because 0 is never a valid resource ID.
        if (closeButton == null) {
            missingId = R.id.co;
        } else if (secondaryButton == null) {
            missingId = R.id.cq;
        } else if (batteryButton == null) {
            missingId = R.id.cs;
        } else if (vendorButton == null) {
            missingId = R.id.ct;
        } else if (systemButton == null) {
            missingId = R.id.cu;
        } else if (m_scrollView == null) {
            missingId = R.id.jc;
        } else if (mPowerIntroTitle == null) {
            missingId = R.id.ms;
        } else if (mPowerIntroContent == null) {
            missingId = R.id.mt;
        } else if (mBackGroundIntroTitle == null) {
            missingId = R.id.nr;
        } else if (mBackGroundIntroContent == null) {
            missingId = R.id.ns;
        }
        if (missingId != 0) {
            // getResourceName gives the full package:type/entry form, so the message names the
            // view exactly. Throwing here turns a bad layout into a crash during view creation,
            // rather than a later failure when a listener is attached to null.
            String resourceName = view.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        // The cast throws ClassCastException if the layout's root is of another type. The object
        // returned at the end of this method is this same inflated view.
        ConstraintLayout mLayout = (ConstraintLayout) view;

        // Each getDialog() access is null-guarded. Without a dialog these settings are skipped and
        // the view is still returned.
        if (getDialog() != null) {
            // Taps outside the dialog then do not dismiss it. This call does not change whether
            // the back key cancels the dialog.
            getDialog().setCanceledOnTouchOutside(false);
        }


        if (getDialog() != null && getDialog().getWindow() != null) {
            // With a transparent window background, only what the inflated layout draws itself is
            // visible, not the theme's default dialog background.
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Window.requestFeature throws if it is called after the window's content is set. It
            // works here because onCreateView runs before DialogFragment puts the returned view
            // into its dialog.
            getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }


        int manufacturerCode = DEFAULT_INDEX; //获取对应的制造商代码
        boolean isActivityExport = false; //用于检查是否有对应的关联activity
        // Build.MANUFACTURER is a platform constant. If it were null, the code would be -1, which
        // matches no case in any later switch, so neither the vendor nor the secondary button
        // would be revealed. The battery and system buttons do not depend on the code.
        String manufacturer = Build.MANUFACTURER;
        if (manufacturer == null) {
            manufacturerCode = -1;
        } else {
            switch (manufacturer.toLowerCase(Locale.US)) {
                // Several manufacturer strings share one code. Here huawei and honor both give 5,
                // and every later switch treats them the same way.
                case "huawei":
                case "honor":
                    manufacturerCode = 5;
                    break;
                // oppo and realme both map to 2, which selects the ColorOsIntents lists in every
                // later switch.
                case "oppo":
                case "realme":
                    manufacturerCode = 2;
                    break;
                case "vivo":
                case "iqoo":
                    manufacturerCode = 3;
                    break;
                case "samsung":
                    manufacturerCode = 1;
                    break;
                case "oneplus":
                    manufacturerCode = 4;
                    break;
                // xiaomi and poco both map to 15, which selects the MiuiIntents lists.
                case "xiaomi":
                case "poco":
                    manufacturerCode = 15;
                    break;
                // 360, coolpad and, further down, ulong all map to 7. Codes group brands that
                // share intent lists, so adding a manufacturer means reusing the code of the brand
                // whose lists should apply, or adding a case to every switch below.
                case "360":
                case "coolpad":
                    manufacturerCode = 7;
                    break;
                case "smartisan":
                    manufacturerCode = 17;
                    break;
                case "letv":
                    manufacturerCode = 11;
                    break;
                case "zte":
                    manufacturerCode = 16;
                    break;
                // nokia maps to 18, which the later switches pair with EvenwellIntents rather than
                // with a list named after the brand.
                case "nokia":
                    manufacturerCode = 18;
                    break;
                case "asus":
                    manufacturerCode = 6;
                    break;
                case "lenovo":
                    manufacturerCode = 10;
                    break;
                case "meizu":
                    manufacturerCode = 12;
                    break;
                // gionee, f and, further down, casper all map to 8, so all three use the
                // GioneeIntents lists.
                case "gionee":
                case "f":
                    manufacturerCode = 8;
                    break;
                case "htc":
                    manufacturerCode = 9;
                    break;
                // Code 19 has no case in the vendor check or in the secondary check, so for doogee
                // and koobee neither of those buttons is revealed, whatever PrSecurityIntents
                // holds.
                case "doogee":
                case "koobee":
                    manufacturerCode = 19;
                    break;
                // transsion, tenco, infinix and itel all map to 13, which selects
                // TranssionIntents.
                case "transsion":
                case "tenco":
                case "infinix":
                case "itel":
                    manufacturerCode = 13;
                    break;
                case "casper":
                    manufacturerCode = 8;
                    break;
                case "wiko":
                case "tinno":
                    manufacturerCode = 14;
                    break;
                case "ulong":
                    manufacturerCode = 7;
                    break;
                // Any manufacturer not listed above gets 999. Every later switch sends 999 to its
                // default branch, so no brand-specific button appears for it.
                default:
                    manufacturerCode = 999;
            }
        }

        // The hosting activity supplies the PackageManager for every resolve call in this switch.
        Context appContext = getActivity();
        // This is the vendor check. For codes whose case loops over a list, the flag turns true at
        // the first intent whose resolved activity exists and is exported. A match that is not
        // exported does not count, because another app cannot start it. A null or empty list
        // leaves the flag false.
        switch (manufacturerCode) {
            case 2: {
                Intent[] intents = ColorOsIntents.intents;
                if (intents != null) {
                    for (Intent intent : intents) {
                        // With MATCH_DEFAULT_ONLY, resolveActivityInfo considers only activities
                        // that accept the DEFAULT category, which startActivity requires for
                        // implicit intents. It returns null when nothing matches.
                        ActivityInfo ac = intent.resolveActivityInfo(appContext.getPackageManager(), PackageManager.MATCH_DEFAULT_ONLY);
                        if (ac != null && ac.exported) {
                            isActivityExport = true;
                            break;
                        }
                    }
                }
            }
            break;
            case 4: {
                // For codes 4, 17, 6, 13, 7 and 8, the case reads the list but never tests it. The
                // flag stays false, and the vendor button keeps its layout visibility and gets no
                // handler.
                Intent[] ignoredIntents = OnePlusIntents.intents; //此处只读取，不做检查
            }
            break;
            case 17: {
                Intent[] ignoredIntents = SmartisanIntents.intents; //此处只读取，不做检查
            }
            break;
            case 11: {
                // Code 11 comes only from letv. The secondary check below tests this same list
                // with the same exported rule, so for letv the vendor button and the secondary
                // button are revealed together or not at all.
                Intent[] intents = LetvIntents.intents;
                if (intents != null) {
                    for (Intent intent : intents) {
                        ActivityInfo ac = intent.resolveActivityInfo(appContext.getPackageManager(), PackageManager.MATCH_DEFAULT_ONLY);
                        if (ac != null && ac.exported) {
                            isActivityExport = true;
                            break;
                        }
                    }
                }
            }
            break;
            case 6: {
                Intent[] ignoredIntents = AsusIntents.intents; //此处只读取，不做检查
            }
            break;
            case 10: {
                // Code 10 comes from lenovo. Only this vendor check tests LenovoIntents, because
                // the secondary check just reads it.
                Intent[] intents = LenovoIntents.intents;
                if (intents != null) {
                    for (Intent intent : intents) {
                        ActivityInfo ac = intent.resolveActivityInfo(appContext.getPackageManager(), PackageManager.MATCH_DEFAULT_ONLY);
                        if (ac != null && ac.exported) {
                            isActivityExport = true;
                            break;
                        }
                    }
                }
            }
            break;
            case 13: {
                Intent[] ignoredIntents = TranssionIntents.intents; //此处只读取，不做检查
            }
            break;
            case 14: {
                // Code 14 covers wiko and tinno. This check uses TinnoIntents.intents, while the
                // secondary check uses TinnoIntents.secondaryIntents.
                Intent[] intents = TinnoIntents.intents;
                if (intents != null) {
                    for (Intent intent : intents) {
                        ActivityInfo ac = intent.resolveActivityInfo(appContext.getPackageManager(), PackageManager.MATCH_DEFAULT_ONLY);
                        if (ac != null && ac.exported) {
                            isActivityExport = true;
                            break;
                        }
                    }
                }
            }
            break;
            case 7: {
                Intent[] ignoredIntents = YuLongIntents.intents; //此处只读取，不做检查
            }
            break;
            case 3: {
                // Code 3 is reached by both the vivo and the iqoo manufacturer strings.
                Intent[] intents = VivoIntents.intents;
                if (intents != null) {
                    for (Intent intent : intents) {
                        ActivityInfo ac = intent.resolveActivityInfo(appContext.getPackageManager(), PackageManager.MATCH_DEFAULT_ONLY);
                        if (ac != null && ac.exported) {
                            isActivityExport = true;
                            break;
                        }
                    }
                }
            }
            break;
            case 1: {
                // Code 1 comes only from samsung. The same class also supplies a separate
                // secondaryIntents list for the secondary button.
                Intent[] intents = SamsungIntents.intents;
                if (intents != null) {
                    for (Intent intent : intents) {
                        ActivityInfo ac = intent.resolveActivityInfo(appContext.getPackageManager(), PackageManager.MATCH_DEFAULT_ONLY);
                        if (ac != null && ac.exported) {
                            isActivityExport = true;
                            break;
                        }
                    }
                }
            }
            break;
            case 9: {
                Intent[] intents = HtcIntents.intents;
                if (intents != null) {
                    for (Intent intent : intents) {
                        ActivityInfo ac = intent.resolveActivityInfo(appContext.getPackageManager(), PackageManager.MATCH_DEFAULT_ONLY);
                        if (ac != null && ac.exported) {
                            isActivityExport = true;
                            break;
                        }
                    }
                }
            }
            break;
            case 16: {
                Intent[] intents = ZteIntents.intents;
                if (intents != null) {
                    for (Intent intent : intents) {
                        ActivityInfo ac = intent.resolveActivityInfo(appContext.getPackageManager(), PackageManager.MATCH_DEFAULT_ONLY);
                        if (ac != null && ac.exported) {
                            isActivityExport = true;
                            break;
                        }
                    }
                }
            }
            break;
            case 18: {
                // Code 18, from nokia, is checked against EvenwellIntents. The secondary check
                // only reads this class's list.
                Intent[] intents = EvenwellIntents.intents;
                if (intents != null) {
                    for (Intent intent : intents) {
                        ActivityInfo ac = intent.resolveActivityInfo(appContext.getPackageManager(), PackageManager.MATCH_DEFAULT_ONLY);
                        if (ac != null && ac.exported) {
                            isActivityExport = true;
                            break;
                        }
                    }
                }
            }
            break;
            case 12: {
                Intent[] intents = MeizuIntents.intents;
                if (intents != null) {
                    for (Intent intent : intents) {
                        ActivityInfo ac = intent.resolveActivityInfo(appContext.getPackageManager(), PackageManager.MATCH_DEFAULT_ONLY);
                        if (ac != null && ac.exported) {
                            isActivityExport = true;
                            break;
                        }
                    }
                }
            }
            break;
            case 8: {
                Intent[] ignoredIntents = GioneeIntents.intents; //此处只读取，不做检查
            }
            break;
            case 15: {
                // Code 15, from xiaomi and poco, is tested here against MiuiIntents.intents and in
                // the secondary check against MiuiIntents.secondaryIntents.
                Intent[] intents = MiuiIntents.intents;
                if (intents != null) {
                    for (Intent intent : intents) {
                        ActivityInfo ac = intent.resolveActivityInfo(appContext.getPackageManager(), PackageManager.MATCH_DEFAULT_ONLY);
                        if (ac != null && ac.exported) {
                            isActivityExport = true;
                            break;
                        }
                    }
                }
            }
            break;
            case 5: {
                // The Huawei case has no break of its own and falls into default, which breaks at
                // once, so the outcome is the same as for the other cases.
                Intent[] intents = HuaweiIntents.intents;
                if (intents != null) {
                    for (Intent intent : intents) {
                        ActivityInfo ac = intent.resolveActivityInfo(appContext.getPackageManager(), PackageManager.MATCH_DEFAULT_ONLY);
                        if (ac != null && ac.exported) {
                            isActivityExport = true;
                            break;
                        }
                    }
                }
            }
            default:
                break;
        }

        // This one flag gates the label, the click handler and the visibility. When it is false,
        // the vendor button gets no handler at all, so taps on it do nothing.
        if (isActivityExport) {
            vendorButton.setVisibility(View.VISIBLE);
            //以下代码用于按钮显示对应厂商名
            String manufacturerName = AppUtils.formatManufacturer(Build.MANUFACTURER);
            // An empty manufacturer name falls back to string b4, which takes no name argument. Any
            // other result fills string b5 through getString.
            if (!TextUtils.equals(manufacturerName, "")) {
                vendorButton.setText(getString(R.string.b5, manufacturerName));
            } else {
                vendorButton.setText(R.string.b4);
            }
            // The code is copied to a final local so that the anonymous listener can capture it.
            // Because the listener switches on this value, it always uses the same brand as the
            // check above.
            final int vendor = manufacturerCode;
            vendorButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each handler case tries the list's intents in order. It skips those that do
                    // not resolve, ignores a launch that throws and moves to the next one. The
                    // first launch that returns normally sets jumped and ends the loop.
                    boolean jumped = false;
                    Context context = getActivity();
                    switch (vendor) {
                        case 2: {
                            Intent[] intents = ColorOsIntents.intents;
                            if (intents != null)
                                for (Intent intent : intents)
                                    if (context.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
                                        try {
                                            // addFlags changes the Intent object taken from the
                                            // list itself, so the flag stays set on that object
                                            // for later clicks. Adding it again has no further
                                            // effect.
                                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            // startActivity can still throw here, for example
                                            // ActivityNotFoundException, or SecurityException for
                                            // a target that is not exported. The catch swallows it
                                            // so the next entry gets its chance.
                                            context.startActivity(intent);
                                            jumped = true;
                                            // This break leaves only the for loop. The switch is
                                            // then left by the break that follows the case block.
                                            break;
                                        } catch (Exception ignored) {
                                        }
                                    }
                        }
                        break;
                        case 17: {
                            Intent[] ignoredIntents = SmartisanIntents.intents; //此处只读取，不做跳转
                        }
                        break;
                        case 11: {
                            Intent[] intents = LetvIntents.intents;
                            if (intents != null)
                                for (Intent intent : intents)
                                    if (context.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
                                        try {
                                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            context.startActivity(intent);
                                            jumped = true;
                                            break;
                                        } catch (Exception ignored) {
                                        }
                                    }
                        }
                        break;
                        case 6: {
                            Intent[] ignoredIntents = AsusIntents.intents; //此处只读取，不做跳转
                        }
                        break;
                        // Here and in the cases that follow, a launch from this handler can only
                        // succeed for a brand whose check above revealed the button. The case
                        // order differs from the check, but each code uses the same list.
                        case 3: {
                            Intent[] intents = VivoIntents.intents;
                            if (intents != null) {
                                for (Intent intent : intents) {
                                    if (context.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
                                        try {

                                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            context.startActivity(intent);
                                            jumped = true;
                                            break;
                                        } catch (Exception ignored) {

                                        }
                                    }
                                }

                            }
                        }
                        break;
                        case 1: {
                            Intent[] intents = SamsungIntents.intents;
                            if (intents != null) {
                                for (Intent intent : intents) {
                                    if (context.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
                                        try {
                                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            context.startActivity(intent);
                                            jumped = true;
                                            break;
                                        } catch (Exception ignored) {

                                        }
                                    }
                                }

                            }
                        }
                        break;
                        case 9: {
                            Intent[] intents = HtcIntents.intents;
                            if (intents != null)
                                for (Intent intent : intents)
                                    if (context.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
                                        try {
                                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            context.startActivity(intent);
                                            jumped = true;
                                            break;
                                        } catch (Exception ignored) {
                                        }
                                    }

                        }
                        break;
                        case 16: {
                            Intent[] intents = ZteIntents.intents;
                            if (intents != null)
                                for (Intent intent : intents)
                                    if (context.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
                                        try {
                                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            context.startActivity(intent);
                                            jumped = true;
                                            break;
                                        } catch (Exception ignored) {
                                        }
                                    }

                        }
                        break;
                        case 18: {
                            Intent[] intents = EvenwellIntents.intents;
                            if (intents != null)
                                for (Intent intent : intents)
                                    if (context.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
                                        try {
                                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            context.startActivity(intent);
                                            jumped = true;
                                            break;
                                        } catch (Exception ignored) {
                                        }
                                    }

                        }
                        break;
                        case 12: {
                            Intent[] intents = MeizuIntents.intents;
                            if (intents != null)
                                for (Intent intent : intents)
                                    if (context.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
                                        try {
                                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            context.startActivity(intent);
                                            jumped = true;
                                            break;
                                        } catch (Exception ignored) {
                                        }
                                    }

                        }
                        break;
                        case 8: {
                            Intent[] ignoredIntents = GioneeIntents.intents; //此处只读取，不做跳转
                        }
                        break;
                        case 15: {
                            Intent[] intents = MiuiIntents.intents;
                            if (intents != null)
                                for (Intent intent : intents)
                                    if (context.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
                                        try {
                                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            context.startActivity(intent);
                                            jumped = true;
                                            break;
                                        } catch (Exception ignored) {
                                        }
                                    }

                        }
                        break;
                        case 5: {
                            Intent[] intents = HuaweiIntents.intents;
                            if (intents != null)
                                for (Intent intent : intents)
                                    if (context.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
                                        try {
                                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            context.startActivity(intent);
                                            jumped = true;
                                            break;
                                        } catch (Exception ignored) {
                                        }
                                    }

                        }
                        break;
                        case 19: {
                            Intent[] intents = PrSecurityIntents.intents;
                            if (intents != null)
                                for (Intent intent : intents)
                                    if (context.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
                                        try {
                                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            context.startActivity(intent);
                                            jumped = true;
                                            break;
                                        } catch (Exception ignored) {
                                        }
                                    }

                        }
                        break;
                        case 4: {
                            Intent[] ignoredIntents = OnePlusIntents.intents; //此处只读取，不做跳转
                        }
                        break;
                        case 7: {
                            Intent[] ignoredIntents = YuLongIntents.intents; //此处只读取，不做跳转
                        }
                        break;
                        case 10: {
                            Intent[] intents = LenovoIntents.intents;
                            if (intents != null)
                                for (Intent intent : intents)
                                    if (context.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
                                        try {
                                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            context.startActivity(intent);
                                            jumped = true;
                                            break;
                                        } catch (Exception ignored) {
                                        }
                                    }

                        }
                        break;
                        case 13: {
                            Intent[] ignoredIntents = TranssionIntents.intents; //此处只读取，不做跳转
                        }
                        break;
                        case 14: {
                            Intent[] intents = TinnoIntents.intents;
                            if (intents != null)
                                for (Intent intent : intents)
                                    if (context.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
                                        try {
                                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            context.startActivity(intent);
                                            jumped = true;
                                            break;
                                        } catch (Exception ignored) {
                                        }
                                    }

                        }
                        break;
                        default:
                            break;
                    }
                    // jumped stays false when the list is null or empty, when no entry resolves,
                    // when every launch throws, or when the code's case only reads its list. All
                    // of these end in the same long toast from string fd.
                    if (!jumped)
                        Toast.makeText(getActivity(), getResources().getString(R.string.fd), Toast.LENGTH_LONG).show();
                }
            });
        }

        Context appContext1 = getActivity();
        boolean exported = false;
        // The battery check ignores the brand code and runs only on API 23 (M) and above. Below
        // that, the flag stays false. It uses the same exported-activity rule as the vendor check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Intent[] intents = AospBatteryIntents.intents;
            for (Intent intent : intents) {
                ActivityInfo ac = intent.resolveActivityInfo(appContext1.getPackageManager(), PackageManager.MATCH_DEFAULT_ONLY);
                if (ac != null && ac.exported) {
                    exported = true;
                    break;
                }
            }
        }
        // Like the vendor button, the battery button is only ever made visible here and is never
        // hidden. When the check fails, it keeps its layout state and has no handler.
        if (exported) {
            batteryButton.setVisibility(View.VISIBLE);
            batteryButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    boolean jumped = false;
                    Context context = getActivity();
                    // The handler repeats the API-level test. If that test failed, the loop would
                    // be skipped and the toast shown.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        Intent[] intents = AospBatteryIntents.intents;
                        if (intents != null)
                            for (Intent intent : intents) {
                                // As in the vendor handler, only resolution is required here, not
                                // export, and a failed launch moves on to the next intent.
                                if (context.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null)
                                    try {
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        context.startActivity(intent);
                                        jumped = true;
                                        break;
                                    } catch (Exception ignored) {
                                    }
                            }
                    }
                    // This uses string fd, the same failure message as the vendor handler.
                    if (!jumped)
                        Toast.makeText(getActivity(), getResources().getString(R.string.fd), Toast.LENGTH_LONG).show();
                }
            });
        }

        Context appContext2 = getActivity();
        // A second final copy of the brand code, captured by the secondary listener. Its value
        // equals manufacturerCode.
        final int vendor1 = manufacturerCode;
        // This flag turns true for any vendor whose list in the switch below has an exported match.
        boolean secondaryExported = false;
        // Codes 1 to 5 are handled by this outer switch. All other codes go to default, where an
        // inner switch on the same code picks the list. Codes 1, 2, 3, 5, 12, 14, 15 and 16 use
        // their secondaryIntents list. Codes 4, 6, 7, 8, 11, 13 and 17 use their primary intents
        // list. Codes 9, 10 and 18 are only read, so their flag stays false.
        switch (vendor1) {
            case 1: {
                Intent[] intents = SamsungIntents.secondaryIntents;
                if (intents != null) {
                    for (Intent intent : intents) {
                        ActivityInfo ac = intent.resolveActivityInfo(appContext2.getPackageManager(), PackageManager.MATCH_DEFAULT_ONLY);
                        if (ac != null && ac.exported) {
                            secondaryExported = true;
                            break;
                        }
                    }
                }
            }
            break;
            case 2: {
                Intent[] intents = ColorOsIntents.secondaryIntents;
                if (intents != null)
                    for (Intent intent : intents) {
                        ActivityInfo ac = intent.resolveActivityInfo(appContext2.getPackageManager(), PackageManager.MATCH_DEFAULT_ONLY);
                        if (ac != null && ac.exported) {
                            secondaryExported = true;
                            break;
                        }
                    }
            }
            break;
            case 3: {
                Intent[] intents = VivoIntents.secondaryIntents;
                if (intents != null)
                    for (Intent intent : intents) {
                        ActivityInfo ac = intent.resolveActivityInfo(appContext2.getPackageManager(), PackageManager.MATCH_DEFAULT_ONLY);
                        if (ac != null && ac.exported) {
                            secondaryExported = true;
                            break;
                        }
                    }
            }
            break;
            // OnePlus never gets a vendor button, because the vendor check only reads its list. It
            // can still get this secondary button, which tests that same primary list.
            case 4: {
                Intent[] intents = OnePlusIntents.intents;
                if (intents != null)
                    for (Intent intent : intents) {
                        ActivityInfo ac = intent.resolveActivityInfo(appContext2.getPackageManager(), PackageManager.MATCH_DEFAULT_ONLY);
                        if (ac != null && ac.exported) {
                            secondaryExported = true;
                            break;
                        }
                    }
            }
            break;
            case 5: {
                Intent[] intents = HuaweiIntents.secondaryIntents;
                if (intents != null) {
                    for (Intent intent : intents) {
                        ActivityInfo ac = intent.resolveActivityInfo(appContext2.getPackageManager(), PackageManager.MATCH_DEFAULT_ONLY);
                        if (ac != null && ac.exported) {
                            secondaryExported = true;
                            break;
                        }
                    }
                }
            }
            break;
            default: {
                // This local is declared once for the whole inner switch and reassigned per case.
                // The cases that only read their list use a separate local, so this one stays null
                // for them, which does not matter because nothing reads it after the switch.
                Intent[] intents = null;
                switch (vendor1) {
                    case 15: {
                        intents = MiuiIntents.secondaryIntents;
                        if (intents != null)
                            for (Intent intent : intents) {
                                ActivityInfo ac = intent.resolveActivityInfo(appContext2.getPackageManager(), PackageManager.MATCH_DEFAULT_ONLY);
                                if (ac != null && ac.exported) {
                                    secondaryExported = true;
                                    break;
                                }
                            }
                    }
                    break;
                    case 7: {
                        // For code 7 (360, coolpad, ulong), the secondary button is driven by
                        // YuLongIntents.intents. The vendor check only reads that list.
                        intents = YuLongIntents.intents;
                        if (intents != null)
                            for (Intent intent : intents) {
                                ActivityInfo ac = intent.resolveActivityInfo(appContext2.getPackageManager(), PackageManager.MATCH_DEFAULT_ONLY);
                                if (ac != null && ac.exported) {
                                    secondaryExported = true;
                                    break;
                                }
                            }
                    }
                    break;
                    case 10: {
                        Intent[] ignoredIntents = LenovoIntents.intents; //此处只读取，不做检查
                    }
                    break;
                    case 11: {
                        intents = LetvIntents.intents;
                        if (intents != null)
                            for (Intent intent : intents) {
                                ActivityInfo ac = intent.resolveActivityInfo(appContext2.getPackageManager(), PackageManager.MATCH_DEFAULT_ONLY);
                                if (ac != null && ac.exported) {
                                    secondaryExported = true;
                                    break;
                                }
                            }
                    }
                    break;
                    case 6: {
                        // Asus (code 6) behaves like OnePlus: no vendor button, but a possible
                        // secondary button from its primary intents list.
                        intents = AsusIntents.intents;
                        if (intents != null)
                            for (Intent intent : intents) {
                                ActivityInfo ac = intent.resolveActivityInfo(appContext2.getPackageManager(), PackageManager.MATCH_DEFAULT_ONLY);
                                if (ac != null && ac.exported) {
                                    secondaryExported = true;
                                    break;
                                }
                            }
                    }
                    break;
                    case 8: {
                        intents = GioneeIntents.intents;
                        if (intents != null)
                            for (Intent intent : intents) {
                                ActivityInfo ac = intent.resolveActivityInfo(appContext2.getPackageManager(), PackageManager.MATCH_DEFAULT_ONLY);
                                if (ac != null && ac.exported) {
                                    secondaryExported = true;
                                    break;
                                }
                            }
                    }
                    break;
                    case 9: {
                        Intent[] ignoredIntents = HtcIntents.intents; //此处只读取，不做检查
                    }
                    break;
                    case 12: {
                        intents = MeizuIntents.secondaryIntents;
                        if (intents != null)
                            for (Intent intent : intents) {
                                ActivityInfo ac = intent.resolveActivityInfo(appContext2.getPackageManager(), PackageManager.MATCH_DEFAULT_ONLY);
                                if (ac != null && ac.exported) {
                                    secondaryExported = true;
                                    break;
                                }
                            }
                    }
                    break;
                    case 13: {
                        intents = TranssionIntents.intents;
                        if (intents != null)
                            for (Intent intent : intents) {
                                ActivityInfo ac = intent.resolveActivityInfo(appContext2.getPackageManager(), PackageManager.MATCH_DEFAULT_ONLY);
                                if (ac != null && ac.exported) {
                                    secondaryExported = true;
                                    break;
                                }
                            }
                    }
                    break;
                    case 14: {
                        intents = TinnoIntents.secondaryIntents;
                        if (intents != null)
                            for (Intent intent : intents) {
                                ActivityInfo ac = intent.resolveActivityInfo(appContext2.getPackageManager(), PackageManager.MATCH_DEFAULT_ONLY);
                                if (ac != null && ac.exported) {
                                    secondaryExported = true;
                                    break;
                                }
                            }
                    }
                    break;
                    case 16: {
                        intents = ZteIntents.secondaryIntents;
                        if (intents != null)
                            for (Intent intent : intents) {
                                ActivityInfo ac = intent.resolveActivityInfo(appContext2.getPackageManager(), PackageManager.MATCH_DEFAULT_ONLY);
                                if (ac != null && ac.exported) {
                                    secondaryExported = true;
                                    break;
                                }
                            }
                    }
                    break;
                    case 17: {
                        // Smartisan (code 17) follows the same pattern: the vendor check reads the
                        // list, and this check tests it.
                        intents = SmartisanIntents.intents;
                        if (intents != null)
                            for (Intent intent : intents) {
                                ActivityInfo ac = intent.resolveActivityInfo(appContext2.getPackageManager(), PackageManager.MATCH_DEFAULT_ONLY);
                                if (ac != null && ac.exported) {
                                    secondaryExported = true;
                                    break;
                                }
                            }
                    }
                    break;
                    case 18: {
                        Intent[] ignoredIntents = EvenwellIntents.intents; //此处只读取，不做检查
                    }
                    break;
                    default:
                        break;
                }
            }
        }
        // Only here is the secondary button given a handler and made visible. When the flag is
        // false, taps on it do nothing, even if the layout shows it.
        if (secondaryExported) {
            secondaryButton.setVisibility(View.VISIBLE);
            secondaryButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    boolean jumped = false;
                    Context context = getActivity();
                    // For every code that the secondary check tests, the handler uses the same
                    // list that check used, including the codes that use intents rather than
                    // secondaryIntents. A revealed button therefore tries the list that revealed
                    // it.
                    switch (vendor1) {
                        case 1: {
                            Intent[] intents = SamsungIntents.secondaryIntents;
                            if (intents != null)
                                for (Intent intent : intents) {
                                    if (context.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
                                        try {
                                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            context.startActivity(intent);
                                            jumped = true;
                                            break;
                                        } catch (Exception ignored) {

                                        }
                                    }

                                }


                        }
                        break;
                        case 2: {
                            Intent[] intents = ColorOsIntents.secondaryIntents;
                            if (intents != null)
                                for (Intent intent : intents)
                                    if (context.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
                                        try {
                                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            context.startActivity(intent);
                                            jumped = true;
                                            break;
                                        } catch (Exception ignored) {
                                        }
                                    }


                        }
                        break;
                        case 3: {
                            Intent[] intents = VivoIntents.secondaryIntents;
                            if (intents != null)
                                for (Intent intent : intents)
                                    if (context.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
                                        try {
                                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            context.startActivity(intent);
                                            jumped = true;
                                            break;
                                        } catch (Exception ignored) {
                                        }
                                    }


                        }
                        break;
                        case 4: {
                            // The OnePlus handler launches from OnePlusIntents.intents, matching
                            // the check above. There is no OnePlus secondaryIntents here.
                            Intent[] intents = OnePlusIntents.intents;
                            if (intents != null)
                                for (Intent intent : intents)
                                    if (context.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
                                        try {
                                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            context.startActivity(intent);
                                            jumped = true;
                                            break;
                                        } catch (Exception ignored) {
                                        }
                                    }


                        }
                        break;
                        case 5: {
                            Intent[] intents = HuaweiIntents.secondaryIntents;
                            if (intents != null)
                                for (Intent intent : intents)
                                    if (context.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
                                        try {
                                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            context.startActivity(intent);
                                            jumped = true;
                                            break;
                                        } catch (Exception ignored) {
                                        }
                                    }


                        }
                        break;
                        case 19: {
                            Intent[] intents = PrSecurityIntents.secondaryIntents;
                            if (intents != null)
                                for (Intent intent : intents)
                                    if (context.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
                                        try {
                                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            context.startActivity(intent);
                                            jumped = true;
                                            break;
                                        } catch (Exception ignored) {
                                        }
                                    }


                        }
                        break;
                        case 15: {
                            Intent[] intents = MiuiIntents.secondaryIntents;
                            if (intents != null)
                                for (Intent intent : intents)
                                    if (context.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
                                        try {
                                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            context.startActivity(intent);
                                            jumped = true;
                                            break;
                                        } catch (Exception ignored) {
                                        }
                                    }


                        }
                        break;
                        case 7: {
                            Intent[] intents = YuLongIntents.intents;
                            if (intents != null)
                                for (Intent intent : intents)
                                    if (context.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
                                        try {
                                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            context.startActivity(intent);
                                            jumped = true;
                                            break;
                                        } catch (Exception ignored) {
                                        }
                                    }


                        }
                        break;
                        case 10: {
                            Intent[] ignoredIntents = LenovoIntents.intents; //此处只读取，不做跳转
                        }
                        break;
                        case 11: {
                            Intent[] intents = LetvIntents.intents;
                            if (intents != null)
                                for (Intent intent : intents)
                                    if (context.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
                                        try {
                                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            context.startActivity(intent);
                                            jumped = true;
                                            break;
                                        } catch (Exception ignored) {
                                        }
                                    }


                        }
                        break;
                        case 6: {
                            Intent[] intents = AsusIntents.intents;
                            if (intents != null)
                                for (Intent intent : intents)
                                    if (context.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
                                        try {
                                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            context.startActivity(intent);
                                            jumped = true;
                                            break;
                                        } catch (Exception ignored) {
                                        }
                                    }


                        }
                        break;
                        case 8: {
                            Intent[] intents = GioneeIntents.intents;
                            if (intents != null)
                                for (Intent intent : intents)
                                    if (context.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
                                        try {
                                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            context.startActivity(intent);
                                            jumped = true;
                                            break;
                                        } catch (Exception ignored) {
                                        }
                                    }


                        }
                        break;
                        case 9: {
                            Intent[] ignoredIntents = HtcIntents.intents; //此处只读取，不做跳转
                        }
                        break;
                        case 12: {
                            Intent[] intents = MeizuIntents.secondaryIntents;
                            if (intents != null)
                                for (Intent intent : intents)
                                    if (context.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
                                        try {
                                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            context.startActivity(intent);
                                            jumped = true;
                                            break;
                                        } catch (Exception ignored) {
                                        }
                                    }


                        }
                        break;
                        case 13: {
                            Intent[] intents = TranssionIntents.intents;
                            if (intents != null)
                                for (Intent intent : intents)
                                    if (context.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
                                        try {
                                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            context.startActivity(intent);
                                            jumped = true;
                                            break;
                                        } catch (Exception ignored) {
                                        }
                                    }


                        }
                        break;
                        case 14: {
                            Intent[] intents = TinnoIntents.secondaryIntents;
                            if (intents != null)
                                for (Intent intent : intents)
                                    if (context.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
                                        try {
                                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            context.startActivity(intent);
                                            jumped = true;
                                            break;
                                        } catch (Exception ignored) {
                                        }
                                    }


                        }
                        break;
                        case 16: {
                            Intent[] intents = ZteIntents.secondaryIntents;
                            if (intents != null)
                                for (Intent intent : intents)
                                    if (context.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
                                        try {
                                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            context.startActivity(intent);
                                            jumped = true;
                                            break;
                                        } catch (Exception ignored) {
                                        }
                                    }


                        }
                        break;
                        case 17: {
                            Intent[] intents = SmartisanIntents.intents;
                            if (intents != null)
                                for (Intent intent : intents)
                                    if (context.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
                                        try {
                                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            context.startActivity(intent);
                                            jumped = true;
                                            break;
                                        } catch (Exception ignored) {
                                        }
                                    }


                        }
                        break;
                        case 18: {
                            Intent[] ignoredIntents = EvenwellIntents.intents; //此处只读取，不做跳转
                        }
                        break;
                        default:
                            break;
                    }
                    // The secondary handler's failure toast uses string fc, while the vendor and
                    // battery handlers use fd.
                    if (!jumped)
                        Toast.makeText(getActivity(), getResources().getString(R.string.fc), Toast.LENGTH_LONG).show();
                }
            });
        }


        // The system button needs no brand or version check and gets this handler on every device.
        systemButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // Settings.ACTION_SETTINGS opens the top-level system Settings screen.
                    Intent intent = new Intent(Settings.ACTION_SETTINGS);
                    // This is the fragment's own startActivity, launched from the hosting
                    // activity, so no NEW_TASK flag is added. If no activity handles the action,
                    // the resulting exception lands in the catch and shows the fe toast.
                    startActivity(intent);
                } catch (Exception e) {
                    Toast.makeText(getActivity(), getResources().getString(R.string.fe), Toast.LENGTH_LONG).show();
                }
            }
        });

        // Outside taps were disabled above, so this button is the dialog's own way to close it. It
        // closes the fragment found by tag rather than calling dismiss on this instance directly.
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //关闭标签为BatteryInfo的对话框
                if (getActivity() != null) {
                    // This acts on the fragment tagged "BatteryInfo" in that manager, which need
                    // not be this instance. With no activity or no fragment with that tag, the click
                    // does nothing.
                    Fragment batteryInfoDialogFragment = getActivity().getSupportFragmentManager().findFragmentByTag("BatteryInfo");
                    // The cast throws ClassCastException if the tagged fragment is of another
                    // type.
                    if (batteryInfoDialogFragment != null) {
                        ((DialogFragment) batteryInfoDialogFragment).dismiss();
                    }
                }
            }
        });

        // Every handler is attached before the view is returned, so no click can arrive while
        // setup is still partial.
        return mLayout;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Sizing happens in onResume, which runs after onStart, where DialogFragment shows its
        // dialog. The layout set here therefore applies to the window that is already shown.
        if (getDialog() != null) {
            // A fresh DisplayMetrics holds zeros. With no activity they stay zero, and the window is
            // then set to 0 by 0 pixels.
            DisplayMetrics displayMetrics = new DisplayMetrics();
            if (getActivity() != null) {
                getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            }
            // 注意：整个Dialog窗口的宽和高，不是内容的宽和高
            if (getDialog().getWindow() != null) {
                // The casts truncate toward zero. On a 1080 by 2000 pixel display, the window
                // becomes 864 by 1700 pixels, and a width of 1001 gives 800.8, which is cut to
                // 800.
                getDialog().getWindow().setLayout((int) (displayMetrics.widthPixels * 0.8),
                        (int) (displayMetrics.heightPixels * 0.85));
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Only delegates to DialogFragment. The class has no fields, so nothing beyond the
        // superclass's own state is restored from savedInstanceState.
        super.onCreate(savedInstanceState);
    }

}
