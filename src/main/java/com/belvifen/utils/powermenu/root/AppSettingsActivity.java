package com.belvifen.utils.powermenu.root;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

import androidx.drawerlayout.widget.DrawerLayout;

import b.b.c.j;
import b.r.a0;
import b.r.f_2;
import b.r.h;
import b.r.l;
import b.r.m;
import b.r.o;
import b.r.q;

import com.google.android.material.navigation.NavigationView;

import app.layout.DrawerBinding;
import app.settings.ListenerFragment;

import e.m.b.d_2;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Set;

/**
 * App settings screen with a navigation drawer
 */
public class AppSettingsActivity extends j implements ListenerFragment.Listener {

    /**
     * Built once in onCreate from the four top-level destination ids and the drawer, and read by
     * A(). It stays null if onCreate leaves early for the shortcut or TOS paths.
     */
    public b.r.i0.b_2 mAppBarConfiguration;
    public DrawerBinding binding;

    /**
     * Up navigation. The checks run in order: the drawer case, then the deep-link handling when
     * g() is 1, then m(). The superclass A() is consulted only when none of these handled it.
     */
    @Override
    public boolean A() {
        h navController = a0.a(this, R.id.is);
        b.r.i0.b_2 configuration = this.mAppBarConfiguration;
        d_2.e(navController, "navController");
        d_2.e(configuration, "configuration");
        b.j.b.e_2 openableLayout = configuration.b;
        o currentDestination = navController.f();
        Set<Integer> destinationIds = configuration.a;

        boolean handled = false;

        // Skipped when the configuration has no openable layout or the controller has no current
        // destination.
        if (openableLayout != null && currentDestination != null) {
            d_2.e(currentDestination, "<this>");
            d_2.e(destinationIds, "destinationIds");
            o companion = o.v;
            // The scan stops at the first yielded destination whose id is in the configured set.
            // That hit hands off to a() on the layout and reports handled.
            Iterator<o> it = o.n(currentDestination).iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                } else if (destinationIds.contains(it.next().t)) {
                    handled = true;
                    break;
                }
            }
            if (handled) {
                openableLayout.a();
                return true;
            }
        }

        // The deep-link handling below runs only when g() reports exactly 1. Any other count goes
        // to m().
        if (navController.g() == 1) {
            Activity activity = navController.b_4;
            Bundle extras = null;
            Intent intent = activity != null ? activity.getIntent() : null;
            if (intent != null) {
                extras = intent.getExtras();
            }
            int[] intArray = extras == null ? null : extras.getIntArray("android-support-nav:controller:deepLinkIds");
            // No deep-link ids in the launch extras: rebuild the stack from the nearest suitable
            // parent instead.
            if (intArray == null) {
                o destination = navController.f();
                d_2.c(destination);
                int childId;
                q parent;
                // Walk up to the first parent whose start destination is not the current one
                do {
                    childId = destination.t;
                    parent = destination.n_2;
                    destination = parent;
                    // Reaching a null parent means no ancestor fits, so the superclass decides.
                    if (destination == null) {
                        return super.A();
                    }
                } while (parent.x == childId);
                // args gets the launch intent and matched arguments only when the launch intent
                // carries data. Otherwise it is passed on empty.
                Bundle args = new Bundle();
                Activity hostActivity = navController.b_4;
                if (hostActivity != null) {
                    d_2.c(hostActivity);
                    if (hostActivity.getIntent() != null) {
                        Activity intentActivity = navController.b_4;
                        d_2.c(intentActivity);
                        if (intentActivity.getIntent().getData() != null) {
                            Activity sourceActivity = navController.b_4;
                            d_2.c(sourceActivity);
                            args.putParcelable("android-support-nav:controller:deepLinkIntent", sourceActivity.getIntent());
                            q graph = navController.c_4;
                            d_2.c(graph);
                            Activity matchActivity = navController.b_4;
                            d_2.c(matchActivity);
                            Intent deepLinkIntent = matchActivity.getIntent();
                            d_2.d(deepLinkIntent, "activity!!.intent");
                            o.a match = graph.p(new m(deepLinkIntent));
                            if (match != null) {
                                args.putAll(match.m.g(match.n));
                            }
                        }
                    }
                }
                l deepLinkBuilder = new l(navController);
                int parentId = destination.t;
                // Clearing first leaves exactly one destination, the parent found above.
                deepLinkBuilder.d.clear();
                deepLinkBuilder.d.add(new l.a(parentId, null));
                if (deepLinkBuilder.c_4 != null) {
                    deepLinkBuilder.c();
                }
                deepLinkBuilder.b_4.putExtra("android-support-nav:controller:deepLinkExtras", args);
                // h() is called on the built result before this activity finishes, so the up step
                // leaves this screen.
                deepLinkBuilder.a().h();
                Activity finishingActivity = navController.b_4;
                if (finishingActivity != null) {
                    finishingActivity.finish();
                }
                return true;
            }
            // The saved deep-link ids are replayed only when f_4 is set. Otherwise the method
            // falls through to the unhandled path.
            if (navController.f_4) {
                Activity launchActivity = navController.b_4;
                d_2.c(launchActivity);
                Intent launchIntent = launchActivity.getIntent();
                Bundle launchExtras = launchIntent.getExtras();
                d_2.c(launchExtras);
                int[] deepLinkIds = launchExtras.getIntArray("android-support-nav:controller:deepLinkIds");
                d_2.c(deepLinkIds);
                d_2.d(deepLinkIds, "extras!!.getIntArray(KEY_DEEP_LINK_IDS)!!");
                d_2.e(deepLinkIds, "<this>");
                // ids mirrors deepLinkIds element by element and in the same order.
                ArrayList ids = new ArrayList<>(deepLinkIds.length);
                int length = deepLinkIds.length;
                int index = 0;
                while (index < length) {
                    int id = deepLinkIds[index];
                    index++;
                    ids.add(Integer.valueOf(id));
                }
                ArrayList deepLinkArgs = launchExtras.getParcelableArrayList("android-support-nav:controller:deepLinkArgs");
                int intValue = ((Number) e.j.e_2.j(ids)).intValue();
                Bundle bundle = deepLinkArgs == null ? null : (Bundle) e.j.e_2.j(deepLinkArgs);
                if (!ids.isEmpty()) {
                    o node = navController.d(navController.h(), intValue);
                    if (node instanceof q) {
                        intValue = q.y((q) node).t;
                    }
                    o current = navController.f();
                    // The replay happens only if the resolved id equals the current destination's
                    // id.
                    if (current != null && intValue == current.t) {
                        handled = true;
                    }
                    if (handled) {
                        l extrasBuilder = new l(navController);
                        Bundle deepLinkExtras = b.h.b.e_2.d(new e.d_2<>("android-support-nav:controller:deepLinkIntent",
                                launchIntent));
                        Bundle savedExtras = launchExtras.getBundle("android-support-nav:controller:deepLinkExtras");
                        if (savedExtras != null) {
                            deepLinkExtras.putAll(savedExtras);
                        }
                        extrasBuilder.b_4.putExtra("android-support-nav:controller:deepLinkExtras", deepLinkExtras);

                        // position indexes deepLinkArgs in step with ids. When it is non-null it
                        // needs at least as many entries as ids, or ArrayList.get throws
                        // IndexOutOfBoundsException.
                        int position = 0;
                        for (Object obj : ids) {
                            int nextPosition = position + 1;
                            // position starts at 0 and only grows, so it turns negative only after
                            // int overflow.
                            if (position < 0) {
                                e.j.e_2.m();
                                throw null;
                            }
                            int destinationId = ((Number) obj).intValue();
                            Bundle destinationArgs = deepLinkArgs == null ? null
                                    : (Bundle) deepLinkArgs.get(position);
                            extrasBuilder.d.add(new l.a(destinationId, destinationArgs));
                            if (extrasBuilder.c_4 != null) {
                                extrasBuilder.c();
                            }
                            position = nextPosition;
                        }
                        extrasBuilder.a().h();
                        Activity finishingActivity = navController.b_4;
                        if (finishingActivity != null) {
                            finishingActivity.finish();
                        }
                        return true;
                    }
                }
            }
            // No deep-link route applied, so the superclass gets the final say.
            handled = false;
        } else {
            handled = navController.m();
        }

        // Returns true when either this method or the superclass handled the step.
        if (!handled && !super.A()) {
            return false;
        }
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The launcher asked for a shortcut. A shortcut "ID_0" is created for this screen, a toast
        // shows when v() returns non-zero, and no UI appears.
        if (TextUtils.equals(this.getIntent().getAction(), Intent.ACTION_CREATE_SHORTCUT)) {
            int creationStatus = b.r.i0.e_2.v(this, "ID_0", AppSettingsActivity.class,
                    getResources().getString(R.string.f2), R.mipmap.e);
            if (creationStatus != 0) {
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.ex), Toast.LENGTH_SHORT).show();
            }
            finish();
        } else {
            b.r.i0.e_2.N(getApplicationContext());
            b.r.i0.e_2.q(getApplicationContext());
            b.r.i0.e_2.r(getApplicationContext());
            // Until "TOS" is stored as true, the user is sent to TermsActivity with Referer 3 and
            // this screen closes.
            boolean hasAcceptedTOS = b.r.i0.e_2.E("TOS", false);
            if (!hasAcceptedTOS) {
                Intent tosIntent = new Intent(this, TermsActivity.class);
                tosIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                tosIntent.putExtra("Referer", 3);
                overridePendingTransition(R.anim.a2, R.anim.a3);
                startActivity(tosIntent);
                // Must be set before finishAfterTransition so the overridden finish() applies the
                // same animation pair.
                pendingTransition = true;
                finishAfterTransition();
            } else {
                DrawerLayout rootView = (DrawerLayout) getLayoutInflater().inflate(R.layout.a2, null, false);
                // The drawer in the binding is the inflated root view itself.
                DrawerLayout secondDrawer = rootView;
                int i = R.id.iu;
                NavigationView navigationView = rootView.findViewById(i);
                // A layout without the navigation view fails fast, and the message names the
                // missing resource.
                if (navigationView == null) {
                    String resourceName = rootView.getResources().getResourceName(i);
                    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                } else {
                    this.binding = new DrawerBinding(rootView, secondDrawer, navigationView);
                    setContentView(rootView);
                    b.r.i0.b_2.a topLevelDestinations = new b.r.i0.b_2.a(R.id.io, R.id.iq, R.id.ip, R.id.in);
                    // The assignment stores the drawer on the builder and also yields it for the
                    // configuration.
                    DrawerLayout openableLayout = (DrawerLayout) (topLevelDestinations.b = this.binding.secondDrawer);
                    this.mAppBarConfiguration = new b.r.i0.b_2(topLevelDestinations.a, openableLayout, null, null);
                    h navController = a0.a(this, R.id.is);
                    NavigationView navView = this.binding.navigation;
                    d_2.e(navView, "navigationView");
                    d_2.e(navController, "navController");
                    navView.setNavigationItemSelectedListener(new b.r.i0.a(navController, navView));
                    // A weak reference, so the listener does not keep the navigation view
                    // reachable.
                    WeakReference<NavigationView> weakReference = new WeakReference<>(navView);
                    b.r.i0.c_2 destinationListener = new b.r.i0.c_2(weakReference, navController);
                    d_2.e(destinationListener, "listener");
                    navController.q.add(destinationListener);
                    // When g_2 already has entries, the listener is called at once with the last
                    // one so the menu matches the current destination.
                    if (!navController.g_2.isEmpty()) {
                        f_2 last = navController.g_2.p();
                        destinationListener.a(navController, last.n, last.o);
                    }
                }
            }
        }
    }

    @Override
    public void onDecline() {
        finishAfterTransition();
    }

    @Override
    public void onAccept() {
        // Calls p(Gravity.START) on the drawer once the listener fragment reports acceptance.
        binding.secondDrawer.p(Gravity.START);
    }

    @Override
    public void finish() {
        super.finish();
        // The animation pair is applied only after the TOS redirect set pendingTransition.
        if (pendingTransition) {
            overridePendingTransition(R.anim.a2, R.anim.a3);
        }
    }

    //---------------------------- Globals --------------------------------//
    public boolean pendingTransition = false;
}
