package app.di3;

import C6.S_2;

import K5.s_2;

import android.app.Activity;

import app.adapter.AdapterActivityInjector;
import app.auth.AuthActivityInjector;
import app.course.content.CourseContentActivityInjector;
import app.course.content.CourseContentEntryPoint;
import app.feedback.FeedbackActivityInjector;
import app.gallery.GalleryActivityInjector;
import app.groups.GroupsActivityInjector;
import app.inject.InjectionEntryPoint;
import app.instructor.InstructorCreator;
import app.intro.IntroActivityInjector;
import app.intro.IntroEntryPoint;
import app.language.LanguageActivityInjector;
import app.lessons.LessonsActivityInjector;
import app.main.MainActivityInjector;
import app.onboarding.OnboardingActivityInjector;
import app.player.PlayerActivityInjector;
import app.profile.ProfileActivityInjector;
import app.reviews.ReviewsActivityInjector;
import app.rooms.ui.BinderCallback;
import app.rooms.ui2.RoomsActivityInjector;
import app.setup.SetupActivityInjector;
import app.splash.SplashActivityInjector;
import app.ui.screens.ScreensActivityInjector;
import app.uploads.UploadsActivityInjector;
import app.wallet.SessionCall;
import app.webview.WebViewActivityInjector;
import course.callbacks.Contentable;
import downloads.callbacks.DownloadsActivityInjector;

/**
 * One object per activity that implements every listed activity injector and entry point, so a
 * single instance serves all activity screens.
 */
public final class ActivityComponent implements U6.a_2, V6.g_2, X6.a_2, MainActivityInjector, InstructorCreator, LessonsActivityInjector, Contentable, AuthActivityInjector, SplashActivityInjector, OnboardingActivityInjector, WebViewActivityInjector, PlayerActivityInjector, FeedbackActivityInjector, IntroActivityInjector, IntroEntryPoint, CourseContentActivityInjector, CourseContentEntryPoint, SetupActivityInjector, ScreensActivityInjector, DownloadsActivityInjector, GalleryActivityInjector, AdapterActivityInjector, ProfileActivityInjector, SessionCall, LanguageActivityInjector, UploadsActivityInjector, BinderCallback, RoomsActivityInjector, ReviewsActivityInjector, InjectionEntryPoint, GroupsActivityInjector {
   public final AppComponent parent;
   /**
    * Holds itself so code wired from this component can reach it through a field, like the parent
    * and child references.
    */
   public final ActivityComponent self;
   public final ServiceComponent childComponent;
   public final Activity activity;

   /**
    * The same parent and service component passed here are reused by the map factory in a().
    */
   public ActivityComponent(AppComponent parent, ServiceComponent childComponent, Activity activity) {
      this.self = this;
      this.parent = parent;
      this.childComponent = childComponent;
      this.activity = activity;
   }

   /**
    * Builds a 38-entry map from class-name keys to true, wraps it in a Y6.b_2 and pairs it with an
    * O3.e_2 that holds the parent and service components.
    */
   public final T4.c_2 a() {
      // The size check runs before allocation; keep 38 equal to the number of x calls below when
      // adding or removing keys.
      s_2.e(38, "expectedSize");
      S_2 mapBuilder = new S_2(38);
      mapBuilder.x("ja.m", true);
      mapBuilder.x("u8.H", true);
      mapBuilder.x("Q9.h", true);
      mapBuilder.x("D8.o", true);
      mapBuilder.x("pa.n", true);
      mapBuilder.x("k9.u", true);
      mapBuilder.x("X8.Y", true);
      mapBuilder.x("f9.k", true);
      mapBuilder.x("e9.x", true);
      mapBuilder.x("K9.C", true);
      mapBuilder.x("sa.r", true);
      mapBuilder.x("N9.i", true);
      mapBuilder.x("Z9.g", true);
      mapBuilder.x("P8.y", true);
      mapBuilder.x("V8.z", true);
      mapBuilder.x("W8.y", true);
      mapBuilder.x("S8.I0", true);
      mapBuilder.x("O8.l", true);
      mapBuilder.x("d9.K", true);
      mapBuilder.x("ca.t", true);
      mapBuilder.x("ua.m", true);
      mapBuilder.x("v8.z", true);
      mapBuilder.x("v8.J", true);
      mapBuilder.x("ia.q", true);
      mapBuilder.x("v8.V", true);
      mapBuilder.x("va.b0", true);
      mapBuilder.x("va.k0", true);
      mapBuilder.x("va.L0", true);
      mapBuilder.x("va.p1", true);
      mapBuilder.x("ta.B", true);
      mapBuilder.x("wa.E", true);
      mapBuilder.x("va.K1", true);
      mapBuilder.x("Da.t", true);
      mapBuilder.x("ka.u", true);
      mapBuilder.x("d9.n0", true);
      mapBuilder.x("ja.d0", true);
      mapBuilder.x("Q9.H", true);
      mapBuilder.x("ka.K", true);
      // g(true) finishes the builder; no key may be added after this point.
      return new T4.c_2(1, new Y6.b_2(mapBuilder.g(true)), new O3.e_2(25, this.parent, this.childComponent));
   }
}
