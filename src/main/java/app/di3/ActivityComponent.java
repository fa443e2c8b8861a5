/*
 * Activity-level Hilt component. ServiceComponent's ActivityBuilder creates one per activity,
 * passing in the app component, the activity-retained ServiceComponent and the activity. It hands
 * out a view-model factory that pairs a set of view-model class names with a FactoryModule.Builder
 * holding the app and retained components. It also hands out builders for ScopedComponent, the
 * fragment component, each tied to this object. The implements list lets this one object serve as
 * every activity injector and entry-point interface named there.
 */
package app.di3;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.google.common.collect.ImmutableMap;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponent;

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
 * Each listed interface is a role this single object plays. Casting it to an interface missing
 * from the list throws ClassCastException, so a new activity injector or entry point has to be
 * added here.
 */
public final class ActivityComponent implements DefaultViewModelFactories.ActivityEntryPoint, FragmentComponentManager.FragmentComponentBuilderEntryPoint, GeneratedComponent, dagger.hilt.android.components.ActivityComponent, MainActivityInjector, InstructorCreator, LessonsActivityInjector, Contentable, AuthActivityInjector, SplashActivityInjector, OnboardingActivityInjector, WebViewActivityInjector, PlayerActivityInjector, FeedbackActivityInjector, IntroActivityInjector, IntroEntryPoint, CourseContentActivityInjector, CourseContentEntryPoint, SetupActivityInjector, ScreensActivityInjector, DownloadsActivityInjector, GalleryActivityInjector, AdapterActivityInjector, ProfileActivityInjector, SessionCall, LanguageActivityInjector, UploadsActivityInjector, BinderCallback, RoomsActivityInjector, ReviewsActivityInjector, InjectionEntryPoint, GroupsActivityInjector,
      app.assignment.AssignmentActivityInjector, app.auth.AuthContainerActivityInjector, app.cloudsessions.CloudSessionsContainerActivityInjector, app.course.CourseContainerActivityInjector, app.coursemanagement.ManageCourseContainerActivityInjector, app.downloads.ManageDownloadsActivityInjector, app.exam.ExamContainerActivityInjector, app.flashcard.FlashcardsActivityInjector, app.flashcards.FlashcardsContainerActivityInjector, app.forum.ForumContainerActivityInjector, app.inject.SettingsContainerActivityInjector, app.inject.TicketContainerActivityInjector, app.intro.IntroSliderActivityInjector, app.intro.RoutingActivityInjector, app.lesson.TextLessonContainerActivityInjector, app.lesson.VideoLessonContainerActivityInjector, app.newroom.NewRoomActivityInjector, app.notifications.NotificationsContainerActivityInjector, app.onlinesession.OnlineSessionActivityInjector, app.prosubscription.ProSubscriptionActivityInjector, app.roomdetails.RoomDetailsContainerActivityInjector, app.rooms.RoomsActivityInjector, app.roomsmanagement.ManageRoomsContainerActivityInjector, app.teacherinfo.TeacherInfoActivityInjector, app.userprofile.UserProfileContainerActivityInjector, app.wallet.WalletContainerActivityInjector {
   // The app-wide component. It is passed unchanged to every FactoryModule.Builder and every
   // ScopedComponent made here.
   public final AppComponent parent;
   // Always the same object as this, because it is assigned from this in the constructor.
   public final ActivityComponent self;
   // The activity-retained component that built this one (ServiceComponent implements
   // ActivityRetainedComponent). getHiltInternalFactoryFactory hands it to FactoryModule.Builder.
   public final ServiceComponent childComponent;
   // The activity set through ActivityBuilder.activity(). It is null if build() ran without that
   // call.
   public final Activity activity;

   // Only stores its arguments. No map, factory or builder exists until one of the methods below
   // is called.
   public ActivityComponent(AppComponent parent, ServiceComponent childComponent, Activity activity) {
      this.self = this;
      this.parent = parent;
      this.childComponent = childComponent;
      this.activity = activity;
   }

   /**
    * Builds a 38-entry map from class-name keys to true, wraps it in a LazyClassKeyMap and pairs it
    * with a view-model component builder that holds the parent and service components.
    */
   @Override
   public final DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // The expected size sizes the map up front; keep 38 equal to the number of put calls below
      // when adding or removing keys.
      ImmutableMap.Builder<String, Boolean> mapBuilder = ImmutableMap.builderWithExpectedSize(38);
      // Each key is a full class name; LazyClassKeyMap matches a requested Class by its name. Keys
      // must be exactly the names listed in FactoryModule.getHiltViewModelMap, where the key at
      // position N gets bindingN; this first key gets binding0.
      mapBuilder.put("app.intro.IntroViewModel", true);
      mapBuilder.put("app.auth.PhoneAuthViewModel", true);
      mapBuilder.put("rooms.RoomOperatorViewModel", true);
      mapBuilder.put("app.setup.MainViewModel", true);
      mapBuilder.put("app.inject.SettingsViewModel", true);
      mapBuilder.put("ua.NewRoomViewModel", true);
      mapBuilder.put("app.lesson.ui.CourseViewModel", true);
      mapBuilder.put("app.syrabex.ui.SyraBexViewModel", true);
      // Worked pairing: counting from zero, app.wallet.WalletViewModel is key 8. In FactoryModule
      // it is mapped to binding8, which is built with id 8.
      mapBuilder.put("app.wallet.WalletViewModel", true);
      mapBuilder.put("app.wallet.TransactionHistoryViewModel", true);
      mapBuilder.put("app.balance.ui.PaymentViewModel", true);
      mapBuilder.put("app.checkout.GatewayViewModel", true);
      mapBuilder.put("app.adapter.SubscriptionViewModel", true);
      // This class and app.fragments.hilt.ContentViewModel share a simple name but are separate
      // keys, because keys are full class names. buildOrThrow rejects only an identical string.
      mapBuilder.put("app.course.content.ContentViewModel", true);
      mapBuilder.put("app.auth.RegistrationViewModel", true);
      mapBuilder.put("app.viewmodel.AssistantViewModel", true);
      mapBuilder.put("course.accessesmanagement.ui.AccessesViewModel", true);
      mapBuilder.put("app.privono.PhotoRepository", true);
      mapBuilder.put("app.auth.OtpViewModel", true);
      mapBuilder.put("app.course.ui.MediaUploadViewModel", true);
      mapBuilder.put("app.rooms.RoomsViewModel", true);
      mapBuilder.put("app.contentmanagement.ui.OnlineContentViewModel", true);
      mapBuilder.put("app.rooms.ui.RoomDetailsViewModel", true);
      mapBuilder.put("room.RoomUsersViewModel", true);
      mapBuilder.put("app.rooms.ui.RoomListViewModel", true);
      mapBuilder.put("app.rooms.ui2.AccessCourseRequest", true);
      mapBuilder.put("app.usermanagement.AssignmentsViewModel", true);
      mapBuilder.put("app.usermanagement.UserDetailsViewModel", true);
      mapBuilder.put("app.contentmanagement.ManageContentsViewModel", true);
      mapBuilder.put("app.courses.CoursesViewModel", true);
      mapBuilder.put("room.SessionParticipantsViewModel", true);
      mapBuilder.put("net.ralterex.medad.courses.course.CourseViewModel", true);
      mapBuilder.put("app.rooms.ui.SessionFilterViewModel", true);
      mapBuilder.put("app.profile.DevicesViewModel", true);
      mapBuilder.put("app.profile.ProfileViewModel", true);
      mapBuilder.put("ja.d0", true);
      mapBuilder.put("Q9.H", true);
      mapBuilder.put("ka.K", true);
      mapBuilder.put("app.fragments.hilt.ContentViewModel", true);
      // buildOrThrow() finishes the builder; no key may be added after this point.
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(dagger.internal.LazyClassKeyMap.of(mapBuilder.buildOrThrow()), new FactoryModule.Builder(this.parent, this.childComponent));
   }

   // Each call returns a new anonymous builder, so a fragment set on one builder never reaches
   // another.
   @Override
   public final FragmentComponentBuilder fragmentComponentBuilder() {
      return new FragmentComponentBuilder() {
         private Fragment fragment;

         // Returns this so the call chains into build().
         @Override
         public FragmentComponentBuilder fragment(Fragment fragment) {
            this.fragment = fragment;
            return this;
         }

         @Override
         public FragmentComponent build() {
            // ActivityComponent.this reaches the enclosing component from inside the anonymous
            // class. Every build() makes a new ScopedComponent that shares this activity component
            // and its parent.
            return new ScopedComponent(ActivityComponent.this.parent, ActivityComponent.this);
         }
      };
   }
}
