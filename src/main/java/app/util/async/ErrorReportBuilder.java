/*
 * Appends a plain-text report to the caller's StringBuilder. The report holds the device model,
 * SDK level, app version, accessibility flag, autodetect value, an optional error log and the
 * current time.
 */
package app.util.async;

import android.os.Build;
import android.text.TextUtils;

import app.hct.AppUtils;

public class ErrorReportBuilder {

    public static void appendDeviceInfo(StringBuilder stringBuilder, String autodetect, boolean enhancedAccessibility, String errorLog) {
        final String deviceModel = AppUtils.getDeviceModel();
        // An empty model string is written as Unknown.
        if (!TextUtils.equals(deviceModel, ""))
            stringBuilder.append("Device: ").append(deviceModel).append("\n");
        else
            stringBuilder.append("Device: ").append("Unknown").append("\n");

        final int sdkInt = Build.VERSION.SDK_INT;
        stringBuilder.append("SDK: ").append(sdkInt).append("\n");
        stringBuilder.append("AppVer: ").append(22).append("\n");

        if (enhancedAccessibility)
            stringBuilder.append("Enhanced Accessibility: Yes").append("\n");
        else
            stringBuilder.append("Enhanced Accessibility: No").append("\n");

        stringBuilder.append("AutoDetect: ").append(autodetect);
        // A blank line separates the device header from the error log and timestamp.
        stringBuilder.append("\n").append("\n");

        // errorLog must not be null, since isEmpty is called on it directly.
        if (!errorLog.isEmpty()) {
            stringBuilder.append("ErrorLog : ").append(errorLog);
        }

        // No newline is added after the log text, so the timestamp follows it on the same line, or
        // follows the blank line when the log is empty.
        stringBuilder.append(AppUtils.formatCurrentTime("yyyy-MM-dd HH:mm:ss"));

        stringBuilder.append("\n").append("\n");
    }

}
