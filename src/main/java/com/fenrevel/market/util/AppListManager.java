/*
 * Keeps an in-memory catalogue of the device's user-installed packages, indexed by package name
 * and also grouped under alphabet letters for an indexed list. The singleton is built once, and
 * its constructor attaches the application. That seeds one header entry per letter, then registers
 * every installed package that is neither a system app nor an updated system app. addPackage
 * stores an entry at once and fills its signature hash, size, label and letter on a new thread or
 * inline, then files it under its letter group; removePackage clears both indexes. Both maps are
 * guarded together by locking the letter map, and other helpers read apk archives and load icons.
 */
package com.fenrevel.market.util;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.widget.ImageView;

import com.gamebox.shiba.R;
import com.fenrevel.market.application.BoxApplication;
import com.fenrevel.market.bean.common.ApkInfoBean;
import com.fenrevel.market.bean.game.GameInfo;
import com.fenrevel.market.bean.game.GameInfoAndTagBean;
import com.fenrevel.market.bean.request.EntityResponseBean;
import com.fenrevel.market.network.http.callback.ResponseCallback;
import com.fenrevel.market.helper2.GameUpdateManager;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;

public class AppListManager extends BaseHelper {
    private static AppListManager instance;
    /**
     * Primary index with one entry per package name; the entry is put here before its details are
     * filled, so lookups can see a partly filled entry while the background fill runs.
     */
    private ConcurrentHashMap<String, ApkInfoBean> apkInfoByPackage = new ConcurrentHashMap<>();
    /**
     * Set in attachApplication, which the constructor calls, so it is ready once getInstance
     * returns.
     */
    private PackageManager packageManager = null;
    /**
     * Letter groups: each list starts with a header entry (mType 1) followed by app entries (mType
     * 0), and the header's position field holds the group's offset in the most recent sorted list.
     */
    private ConcurrentHashMap<String, List<ApkInfoBean>> apkInfosByLetter = new ConcurrentHashMap<>();
    private boolean loaded = false;
    /**
     * Fixed order of the grouped list; '#' comes first and collects labels whose first character
     * is not A to Z.
     */
    public static final List<String> LETTERS = Arrays.asList(
            "#", "A", "B", "C", "D", "E", "F", "G",
            "H", "I", "J", "K", "L", "M", "N", "O", "P",
            "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z");

    protected AppListManager() {
        attachApplication(BoxApplication.instance);
    }

    /**
     * Creates the single instance lazily under a class lock, so concurrent first calls build only
     * one.
     */
    public static AppListManager getInstance() {
        synchronized (AppListManager.class) {
            if (instance == null)
                instance = new AppListManager();
            return instance;
        }
    }

    @Override
    protected void attachApplication(Application app) {
        super.attachApplication(app);
        try {
            // Seeds every letter with a header-only list, so getSortedApkInfos and
            // getLetterPosition find a list for each letter in LETTERS.
            for (String letter: LETTERS) {
                List<ApkInfoBean> apkInfos = new ArrayList<>();
                ApkInfoBean apkInfo = new ApkInfoBean();
                apkInfo.mType = 1;
                apkInfo.letter = letter;
                apkInfos.add(apkInfo);
                apkInfosByLetter.put(letter, apkInfos);
            }
            packageManager = application.getPackageManager();
            // Flags 0 ask for basic package data only; signatures are fetched separately per
            // package inside addPackage.
            List<PackageInfo> packageInfoList = packageManager.getInstalledPackages(0);
            for (int i = 0, len = packageInfoList.size(); i < len; i++) {
                PackageInfo packageInfo = packageInfoList.get(i);
                if ((packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0)
                    continue;
                boolean updatedSystemApp = (packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) != 0;
                // Updated system apps are skipped as well as plain system apps, so only
                // user-installed packages are registered.
                if (updatedSystemApp)
                    continue;
                // With local set to true, each package's details load on its own thread, so
                // startup does not wait for label and signature reads.
                addPackage(packageInfo, true);
            }
        } catch (Exception e) {
            e.getLocalizedMessage();
        }
    }

    /**
     * Reads the first signing certificate live from the package manager and hashes its raw bytes.
     * Any failure, such as an unknown package, gives an empty string.
     */
    public String getSignatureHash(String packageName) {
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            Signature signature = packageInfo.signatures[0];
            return SignatureHasher.hashBytes(signature.toByteArray());
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * With local false, the package is also reported and an update check for it is started, and
     * the fill runnable then runs on the caller's thread.
     */
    public void addPackage(final PackageInfo packageInfo, boolean local) {
        final ApkInfoBean apkInfo = new ApkInfoBean();
        apkInfo.packageInfo = packageInfo;
        // A new put replaces any earlier entry for the same name, and the identity check inside
        // the runnable relies on that.
        apkInfoByPackage.put(packageInfo.packageName, apkInfo);
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                try {
                    // The signature step has its own catch, so size, label and letter are still
                    // filled when it fails; the signature field is then left unassigned.
                    PackageInfo signedInfo = packageManager.getPackageInfo(packageInfo.packageName, PackageManager.GET_SIGNATURES);
                    Signature signature = signedInfo.signatures[0];
                    apkInfo.signature = SignatureHasher.hashString(signature.toCharsString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // File.length returns 0 rather than throwing when the apk path cannot be read.
                apkInfo.mFileLength = new File(packageInfo.applicationInfo.sourceDir).length();
                apkInfo.mSequence = packageInfo.applicationInfo.loadLabel(packageManager);
                // The letter comes from the transliterated label. A label starting with a digit,
                // such as "2048", yields '2', which is not in LETTERS and becomes '#' below.
                apkInfo.letter = String.valueOf(firstLetter(apkInfo.mSequence.toString()));
                apkInfo.mType = 0;
                if (!LETTERS.contains(apkInfo.letter))
                    apkInfo.letter = "#";
                // Locking the letter map makes the check and the insert atomic with removePackage
                // and getSortedApkInfos.
                synchronized (apkInfosByLetter) {
                    // Stops if the entry was removed, or replaced by a newer addPackage for the
                    // same name, while the fill ran, so a stale entry is never filed under a
                    // letter.
                    if (apkInfoByPackage.get(packageInfo.packageName) != apkInfo)
                        return;
                    List<ApkInfoBean> apkInfos = apkInfosByLetter.get(apkInfo.letter);
                    // Builds a header-led group in the same shape as attachApplication's seeds
                    // when none exists for the letter.
                    if (apkInfos == null) {
                        apkInfos = new ArrayList<>();
                        ApkInfoBean apkHead = new ApkInfoBean();
                        apkHead.mType = 1;
                        apkHead.letter = apkInfo.letter;
                        apkInfos.add(apkHead);
                        apkInfosByLetter.put(apkInfo.letter, apkInfos);
                    }
                    apkInfos.add(apkInfo);
                }
            }
        };
        if (local)
            new Thread(runnable).start();
        else {
            ReportLogger.getInstance().onSelect(packageInfo.packageName);
            JSONArray jsonArray = new JSONArray();
            // The update query takes a JSON array of package names; here it is a one-element array
            // holding this package.
            jsonArray.put(packageInfo.packageName);
            GameUpdateManager.getInstance().loadUpdates(jsonArray.toString(), new ResponseCallback<List<GameInfoAndTagBean>>() {
                @Override
                public void onSuccess(EntityResponseBean<List<GameInfoAndTagBean>> response) {
                    super.onSuccess(response);
                    GameUpdateManager.getInstance().handleSingleUpdate(response);
                }

                @Override
                public void onFailure(EntityResponseBean response) {
                    super.onFailure(response);
                }
            }, false);
            // Runs inline after the update request starts, so on this path the entry is complete
            // when addPackage returns.
            runnable.run();
        }
    }

    /**
     * Returns the hash cached by addPackage. An unknown package yields a null entry, which falls
     * into the catch and gives an empty string.
     */
    public String getSignature(String packageName) {
        try {
            return apkInfoByPackage.get(packageName).signature;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Clears both indexes under the letter lock. It then reports the removal and notifies the
     * update manager with a bean carrying only the package name.
     */
    public void removePackage(String packageName) {
        ApkInfoBean apkInfo = apkInfoByPackage.get(packageName);
        synchronized (apkInfosByLetter) {
            // While the fill runnable is still running, letter may be null, or set but not yet
            // filed. Then nothing is removed from a group, and the runnable's identity check later
            // keeps it from filing the entry.
            String letter = apkInfo.letter;
            apkInfoByPackage.remove(packageName);
            List<ApkInfoBean> apkInfos = letter == null ? null : apkInfosByLetter.get(letter);
            if (apkInfos != null)
                apkInfos.remove(apkInfo);
        }
        ReportLogger.getInstance().onDeselect(packageName);
        GameInfoAndTagBean gameInfoAndTagBean = new GameInfoAndTagBean();
        gameInfoAndTagBean.game = new GameInfo();
        gameInfoAndTagBean.game.packageName = packageName;
        GameUpdateManager.getInstance().onTagChanged(gameInfoAndTagBean, 1);
    }

    public PackageInfo getPackageInfo(String packageName) {
        ApkInfoBean apkInfo = apkInfoByPackage.get(packageName);
        if (apkInfo != null)
            return apkInfo.packageInfo;
        return null;
    }

    /**
     * Copies the values into a new list, so callers can change it without touching the index.
     */
    public List<ApkInfoBean> getAllApkInfos() {
        List<ApkInfoBean> packageInfoList = new ArrayList<>();
        packageInfoList.addAll(apkInfoByPackage.values());
        return packageInfoList;
    }

    public List<String> getPackageNames() {
        List<String> packageNames = new ArrayList<>();
        packageNames.addAll(apkInfoByPackage.keySet());
        return packageNames;

    }

    /**
     * 0 stands for a package that is not in the index.
     */
    public int getVersionCode(String packageName) {
        ApkInfoBean apkInfo = apkInfoByPackage.get(packageName);
        if (apkInfo != null) {
            return apkInfo.packageInfo.versionCode;
        }
        return 0;
    }

    /**
     * An unknown package gets a fixed Chinese "no version info" text instead of null.
     */
    public String getVersionName(String packageName) {
        ApkInfoBean apkInfo = apkInfoByPackage.get(packageName);
        if (apkInfo != null) {
            String versionName = apkInfo.packageInfo.versionName;
            return DeviceInfo.getInstance().formatVersion(versionName);
        }
        return "无版本信息";
    }

    /**
     * Reloads the label on each call instead of using the cached mSequence; an empty label or an
     * unknown package falls back to the package name.
     */
    public String getAppLabel(String packageName) {
        ApkInfoBean apkInfo = apkInfoByPackage.get(packageName);
        if (apkInfo != null) {
            CharSequence appLabel = apkInfo.packageInfo.applicationInfo.loadLabel(packageManager);
            if (TextUtils.isEmpty(appLabel))
                return packageName;
            return appLabel.toString();
        }
        return packageName;
    }

    /**
     * Parses an apk file without installing it; any exception leaves the result null.
     */
    public PackageInfo getArchivePackageInfo(String apk) {
        PackageInfo packageInfo = null;
        try {
            packageInfo = packageManager.getPackageArchiveInfo(apk, PackageManager.GET_ACTIVITIES);
        } catch (Exception e) {
        }
        return packageInfo;
    }

    /**
     * A missing file gives 0, and so does a parse that returns null, because the null dereference
     * is caught.
     */
    public int getArchiveVersionCode(String apk) {
        int versionCode = 0;
        try {
            if (new File(apk).exists()) {
                PackageInfo packageInfo = packageManager.getPackageArchiveInfo(apk, PackageManager.GET_ACTIVITIES);
                versionCode = packageInfo.versionCode;
            }
        } catch (Exception e) {
        }
        return versionCode;
    }
    public boolean containsPackage(String packageName) {
        return apkInfoByPackage.get(packageName) != null;
    }

    /**
     * Flattens the letter groups in LETTERS order, each header followed by its apps in insertion
     * order, and skips groups holding only a header. Every header's position is set to the size
     * reached so far, even when its group is skipped. Example: '#' with 2 apps, A with none and B
     * with 1 give '#' at 0 and its apps at 1 and 2; A's position is 3, and B's header sits at 3
     * with its app at 4.
     */
    public List<ApkInfoBean> getSortedApkInfos() {
        List<ApkInfoBean> packageInfoList = new ArrayList<>();
        synchronized (apkInfosByLetter) {
            for(String letter:LETTERS) {
                List<ApkInfoBean> apkInfos = apkInfosByLetter.get(letter);
                apkInfos.get(0).position = packageInfoList.size();
                if (apkInfos.size() < 2)
                    continue;
                packageInfoList.addAll(apkInfos);
            }
        }
        return packageInfoList;
    }

    public int getLetterPosition(String letter) {
        // Reads the position set by the latest getSortedApkInfos call, so that call must come
        // first. For an empty group, the position is where the next shown group starts.
        return apkInfosByLetter.get(letter).get(0).position;
    }

    public Iterator<ApkInfoBean> iterator() {
        // A ConcurrentHashMap iterator never throws on concurrent changes, but it may or may not
        // reflect them.
        return apkInfoByPackage.values().iterator();
    }

    public ApkInfoBean getApkInfo(String packageName) {
        return apkInfoByPackage.get(packageName);
    }

    /**
     * Chooses the reflection path by API level and returns the first certificate as a hex string
     * from toCharsString. A null array from either helper, or any error, gives an empty string.
     */
    public String getArchiveSignature(String apk) {
        Signature[] signatures = null;
        try {
            if (Build.VERSION.SDK_INT >= 21) {
                signatures = getSignaturesApi21(apk);
            } else {
                signatures = getSignaturesLegacy(apk);
            }
            return signatures[0].toCharsString();
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Reads the signatures of an apk file through the hidden PackageParser.
     */
    public Signature[] getSignaturesApi21(String apk) {
        // On API 21 and later, the parser is built with no arguments and parsePackage takes only
        // the file and the flags. If those members are not found, the exception is caught and null
        // is returned.
        try {
            Class<?> packageParserClass = Class.forName("android.content.pm.PackageParser");
            Object packageParser = packageParserClass.getConstructor().newInstance();
            final File sourceFile = new File(apk);
            final DisplayMetrics metrics = new DisplayMetrics();
            metrics.setToDefaults();
            int flags = PackageManager.GET_SIGNATURES;
            final Method parsePackageMethod = packageParserClass.getDeclaredMethod(
                    "parsePackage",
                    File.class, // apk file
                    int.class); // flags
            final Object pkg = parsePackageMethod.invoke(packageParser,
                    sourceFile,
                    flags);

            // collectCertificates is looked up by the runtime class of the parsed object and run
            // so the apk's signatures are read before the field is fetched.
            final Method collectCertificatesMethod = packageParserClass.getDeclaredMethod(
                    "collectCertificates",
                    pkg.getClass(),
                    int.class); // flags
            collectCertificatesMethod.invoke(packageParser, pkg, flags);

            final Class<?> packageClass = pkg.getClass();
            // getDeclaredField finds only fields declared on that exact class, not on a
            // superclass.
            final Field mSignaturesField = packageClass.getDeclaredField("mSignatures");
            return (Signature[]) mSignaturesField.get(pkg);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    public Signature[] getSignaturesLegacy(String apk) {
        // In the older layout, the parser is built with the apk path, and parsePackage takes the
        // file, the path, display metrics and flags.
        try {
            Class<?> packageParserClass = Class.forName("android.content.pm.PackageParser");
            Object packageParser = packageParserClass.getConstructor(String.class).newInstance(apk);
            final DisplayMetrics metrics = new DisplayMetrics();
            metrics.setToDefaults();
            int flags = PackageManager.GET_SIGNATURES;
            final Method parsePackageMethod = packageParserClass.getDeclaredMethod(
                    "parsePackage",
                    File.class, // apk file
                    String.class, // filename
                    DisplayMetrics.class, // DisplayMetrics
                    int.class); // flags
            final Object pkg = parsePackageMethod.invoke(packageParser,
                    new File(apk),
                    apk,
                    metrics,
                    flags); // SIGNATURES

            final Method collectCertificatesMethod = packageParserClass.getDeclaredMethod(
                    "collectCertificates",
                    pkg.getClass(),
                    int.class); // flags
            collectCertificatesMethod.invoke(packageParser, pkg, flags);
            final Class<?> packageClass = pkg.getClass();
            final Field mSignaturesField = packageClass.getDeclaredField("mSignatures");
            return (Signature[]) mSignaturesField.get(pkg);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * Fills mSequence on first use and stores it in the bean, falling back to the package name for
     * an empty label, so later calls skip the package manager.
     */
    public static CharSequence getDisplayName(ApkInfoBean apkInfo) {
        if (TextUtils.isEmpty(apkInfo.mSequence)) {
            CharSequence appLabel = apkInfo.packageInfo.applicationInfo.loadLabel(BoxApplication.instance.getPackageManager());
            apkInfo.mSequence = (TextUtils.isEmpty(appLabel))?apkInfo.packageInfo.packageName:appLabel;
        }
        return apkInfo.mSequence;
    }

    /**
     * 设置应用图标
     */
    public static boolean loadIcon(ImageView imageView, PackageInfo packageInfo, boolean def) {
        // Tries the icon first, then the logo. Returns true only when one of them was set.
        if(null != packageInfo) {
            try {
                com.ss.android.LogUtil.infoParts(packageInfo.applicationInfo.icon, packageInfo.applicationInfo.logo);
                // A resource id of 0 means none is set; an exception while loading the icon also
                // falls through to the logo attempt.
                if (packageInfo.applicationInfo.icon > 0) {
                    imageView.setImageDrawable(packageInfo.applicationInfo.loadIcon(imageView.getContext().getPackageManager()));
                    return true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                if (packageInfo.applicationInfo.logo > 0) {
                    imageView.setImageDrawable(packageInfo.applicationInfo.loadLogo(imageView.getContext().getPackageManager()));
                    return true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The default launcher image is set as the view background, not its drawable, and the
        // method still returns false.
        if(def) {
            imageView.setBackgroundResource(R.mipmap.ic_launcher);
        }
        return false;
    }

    /**
     * First letter of the label's pinyin, upper case (Chinese characters are transliterated).
     */
    private static char firstLetter(String label) {
        // Han-Latin turns Chinese characters into pinyin and Latin-ASCII strips accents, so a
        // label starting with a Chinese character gives the first letter of its pinyin; a blank
        // result gives '#'.
        String latin = android.icu.text.Transliterator.getInstance("Han-Latin; Latin-ASCII").transliterate(label).trim();
        return latin.isEmpty() ? '#' : Character.toUpperCase(latin.charAt(0));
    }
}
