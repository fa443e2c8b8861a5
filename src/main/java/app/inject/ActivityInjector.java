/*
 * Injects fields into the app's activities from a context-available callback. The host activity
 * registers an instance holding itself and a kind number. onContextAvailable switches on that
 * number, casts the host to the matching activity class and, once per activity, copies objects
 * from the parent AppComponent's providers into that activity's fields. The activity's own
 * injected flag is the only state shared across calls, and it turns later callbacks into no-ops.
 * Kind 16 is the exception: it sets up the host's AppCompatDelegate instead of injecting fields,
 * and any kind outside 0 to 26 reaches the default branch for ManageRoomsContainerActivity.
 */
package app.inject;

import app.api.FlashcardsApi;
import app.assignment.AssignmentActivityInjector;
import app.auth.AuthContainerActivityInjector;
import app.auth.AuthNavigator;
import app.cloudsessions.CloudSessionsContainerActivityInjector;
import app.compat.appkinds.MiscUtils;
import app.course.CourseContainerActivityInjector;
import app.coursemanagement.ManageCourseContainerActivityInjector;
import app.di3.ActivityComponent;
import app.di3.AppComponent;
import app.downloads.ManageDownloadsActivityInjector;
import app.exam.ExamContainerActivityInjector;
import app.flashcard.FlashcardsActivityInjector;
import app.flashcards.FlashcardsContainerActivityInjector;
import app.forum.ForumContainerActivityInjector;
import app.intro.IntroSliderActivityInjector;
import app.intro.RoutingActivityInjector;
import app.lesson.TextLessonContainerActivityInjector;
import app.lesson.VideoLessonContainerActivityInjector;
import app.main.MainActivityInjector;
import app.navigation.NavigationHandler;
import app.newroom.NewRoomActivityInjector;
import app.notifications.NotificationsContainerActivityInjector;
import app.onlinesession.OnlineSessionActivityInjector;
import app.prosubscription.ProSubscriptionActivityInjector;
import app.roomdetails.RoomDetailsContainerActivityInjector;
import app.rooms.RoomsActivityInjector;
import app.roomsmanagement.ManageRoomsContainerActivityInjector;
import app.routing.RoutingNavigator;
import app.session.SessionRepository;
import app.store.SettingsStore;
import app.teacherinfo.TeacherInfoActivityInjector;
import app.userprofile.UserProfileContainerActivityInjector;
import app.wallet.WalletContainerActivityInjector;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import net.ralterex.medad.auth.AuthContainerActivity;
import net.ralterex.medad.course_management.ManageCourseContainerActivity;
import net.ralterex.medad.courses.course.CourseContainerActivity;
import net.ralterex.medad.courses.course.assignment.AssignmentActivity;
import net.ralterex.medad.courses.course.exam.ExamContainerActivity;
import net.ralterex.medad.courses.course.forum.ForumContainerActivity;
import net.ralterex.medad.courses.course.tabs.about.TeacherInfoActivity;
import net.ralterex.medad.flashcards.flashcard.FlashcardsActivity;
import net.ralterex.medad.home.flashcards.FlashcardsContainerActivity;
import net.ralterex.medad.intro.IntroSliderActivity;
import net.ralterex.medad.intro.RoutingActivity;
import net.ralterex.medad.lesson.TextLessonContainerActivity;
import net.ralterex.medad.lesson.VideoLessonContainerActivity;
import net.ralterex.medad.main.MainActivity;
import net.ralterex.medad.my_danees.cloudsessions.CloudSessionsContainerActivity;
import net.ralterex.medad.my_danees.downloads_management.ManageDownloadsActivity;
import net.ralterex.medad.my_danees.notifications.NotificationsContainerActivity;
import net.ralterex.medad.my_danees.pro_subscription.ProSubscriptionActivity;
import net.ralterex.medad.my_danees.user_profile.UserProfileContainerActivity;
import net.ralterex.medad.my_danees.wallet.WalletContainerActivity;
import net.ralterex.medad.online_session.OnlineSessionActivity;
import net.ralterex.medad.rooms.create.NewRoomActivity;
import net.ralterex.medad.rooms.entry.RoomDetailsContainerActivity;
import net.ralterex.medad.rooms.list.RoomsActivity;
import net.ralterex.medad.rooms.rooms_management.ManageRoomsContainerActivity;
import net.ralterex.medad.settings.SettingsContainerActivity;
import net.ralterex.medad.ticket.TicketContainerActivity;

/**
 * Runs once the host activity has a context: injects the activity's dependencies,
 * selected by {@code kind}.
 */
public final class ActivityInjector implements OnContextAvailableListener {
    /**
     * Branch selector, fixed at construction and read on every callback. Values 0 to 26 pick a
     * named case. Every other value, negative or 27 and above, runs the default branch. Example:
     * kind 9 injects a MainActivity, kind 40 injects a ManageRoomsContainerActivity.
     */
    public final int kind;
    /**
     * The activity whose fields are filled. It must be an instance of the class its kind selects,
     * or the cast at the top of that branch throws ClassCastException.
     */
    public final AppCompatActivity host;

    /**
     * Only stores the pair and checks nothing, so a host that does not match its kind fails only
     * when the callback runs.
     */
    public ActivityInjector(AppCompatActivity host, int kind) {
        this.kind = kind;
        this.host = host;
    }

    /**
     * The context argument is never read; every branch works through host. A repeated callback is
     * harmless because each injecting branch checks the activity's flag first.
     */
    @Override
    public final void onContextAvailable(Context context) {
        // Each branch ends in return, so exactly one block runs per call and nothing falls
        // through.
        switch (this.kind) {
            case 0: {
                // The cast fixes which fields exist to be set. A host of any other class throws
                // here, before the flag is touched.
                SettingsContainerActivity activity = (SettingsContainerActivity) this.host;
                // The flag lives on the activity, not on this listener, so several listeners or
                // callbacks for one activity still inject at most once.
                if (!activity.injected) {
                    // The flag is set before any provider is asked. If a get() throws, the flag
                    // stays true and later callbacks skip injection instead of retrying it.
                    activity.injected = true;
                    // The component is cast to the activity's injector type and then to
                    // ActivityComponent, so the object must implement both. The values come from
                    // its parent AppComponent, not from the activity component itself.
                    AppComponent appComponent = ((ActivityComponent) (SettingsContainerActivityInjector) activity.generatedComponent()).parent;
                    // routingNavigator is taken from viewModelFactoryProvider. Every branch that
                    // sets routingNavigator uses this same provider, so changing that binding
                    // changes it for all of them.
                    activity.routingNavigator = (RoutingNavigator) appComponent.viewModelFactoryProvider.get();
                    // settingsStore comes from dispatcherProvider in every branch that sets it.
                    // The order of the two gets matters only if a provider has side effects.
                    activity.settingsStore = (SettingsStore) appComponent.dispatcherProvider.get();
                }
                return;
            }
            case 1: {
                // Same steps as kind 0, applied to a TicketContainerActivity: the flag check, then
                // routingNavigator and settingsStore from the parent component.
                TicketContainerActivity activity = (TicketContainerActivity) this.host;
                if (!activity.injected) {
                    activity.injected = true;
                    AppComponent appComponent = ((ActivityComponent) (TicketContainerActivityInjector) activity.generatedComponent()).parent;
                    activity.routingNavigator = (RoutingNavigator) appComponent.viewModelFactoryProvider.get();
                    activity.settingsStore = (SettingsStore) appComponent.dispatcherProvider.get();
                }
                return;
            }
            case 2: {
                // Kind 2 injects the same two fields into a FlashcardsActivity. It is distinct
                // from kind 3, which targets FlashcardsContainerActivity.
                FlashcardsActivity activity = (FlashcardsActivity) this.host;
                if (!activity.injected) {
                    activity.injected = true;
                    AppComponent appComponent = ((ActivityComponent) (FlashcardsActivityInjector) activity.generatedComponent()).parent;
                    activity.routingNavigator = (RoutingNavigator) appComponent.viewModelFactoryProvider.get();
                    activity.settingsStore = (SettingsStore) appComponent.dispatcherProvider.get();
                }
                return;
            }
            case 3: {
                // Kind 3 targets the container activity; its injector type differs from kind 2's,
                // but the fields and providers are the same.
                FlashcardsContainerActivity activity = (FlashcardsContainerActivity) this.host;
                if (!activity.injected) {
                    activity.injected = true;
                    AppComponent appComponent = ((ActivityComponent) (FlashcardsContainerActivityInjector) activity.generatedComponent()).parent;
                    activity.routingNavigator = (RoutingNavigator) appComponent.viewModelFactoryProvider.get();
                    activity.settingsStore = (SettingsStore) appComponent.dispatcherProvider.get();
                }
                return;
            }
            case 4: {
                // IntroSliderActivity takes the common pair plus an authNavigator, three fields in
                // all.
                IntroSliderActivity activity = (IntroSliderActivity) this.host;
                if (!activity.injected) {
                    activity.injected = true;
                    AppComponent appComponent = ((ActivityComponent) (IntroSliderActivityInjector) activity.generatedComponent()).parent;
                    activity.routingNavigator = (RoutingNavigator) appComponent.viewModelFactoryProvider.get();
                    activity.settingsStore = (SettingsStore) appComponent.dispatcherProvider.get();
                    // authNavigator comes from cacheProvider. Kind 5 reads the same provider for
                    // its own authNavigator field.
                    activity.authNavigator = (AuthNavigator) appComponent.cacheProvider.get();
                }
                return;
            }
            case 5: {
                // RoutingActivity is the only branch that sets neither routingNavigator nor
                // settingsStore. It receives just the two fields below.
                RoutingActivity activity = (RoutingActivity) this.host;
                if (!activity.injected) {
                    activity.injected = true;
                    AppComponent appComponent = ((ActivityComponent) (RoutingActivityInjector) activity.generatedComponent()).parent;
                    activity.authNavigator = (AuthNavigator) appComponent.cacheProvider.get();
                    // The field named mainNavigator receives a SessionRepository from
                    // remoteConfigProvider. No other branch reads that provider.
                    activity.mainNavigator = (SessionRepository) appComponent.remoteConfigProvider.get();
                }
                return;
            }
            case 6: {
                // ManageCourseContainerActivity adds a third field, navigationHandler, to the
                // common pair.
                ManageCourseContainerActivity activity = (ManageCourseContainerActivity) this.host;
                if (!activity.injected) {
                    activity.injected = true;
                    AppComponent appComponent = ((ActivityComponent) (ManageCourseContainerActivityInjector) activity.generatedComponent()).parent;
                    activity.routingNavigator = (RoutingNavigator) appComponent.viewModelFactoryProvider.get();
                    activity.settingsStore = (SettingsStore) appComponent.dispatcherProvider.get();
                    // analyticsProvider supplies a NavigationHandler. Kinds 23 and 25 read the
                    // same provider into fields named helper and cachedDelegate.
                    activity.navigationHandler = (NavigationHandler) appComponent.analyticsProvider.get();
                }
                return;
            }
            case 7: {
                // Text lessons take the common pair plus a FlashcardsApi. Kind 8 does the same for
                // video lessons.
                TextLessonContainerActivity activity = (TextLessonContainerActivity) this.host;
                if (!activity.injected) {
                    activity.injected = true;
                    AppComponent appComponent = ((ActivityComponent) (TextLessonContainerActivityInjector) activity.generatedComponent()).parent;
                    activity.routingNavigator = (RoutingNavigator) appComponent.viewModelFactoryProvider.get();
                    activity.settingsStore = (SettingsStore) appComponent.dispatcherProvider.get();
                    // flashCardsApi is filled from repositoryProvider. This provider is read only
                    // by kinds 7 and 8.
                    activity.flashCardsApi = (FlashcardsApi) appComponent.repositoryProvider.get();
                }
                return;
            }
            case 8: {
                // Identical steps to kind 7, cast to VideoLessonContainerActivity with its own
                // injector type.
                VideoLessonContainerActivity activity = (VideoLessonContainerActivity) this.host;
                if (!activity.injected) {
                    activity.injected = true;
                    AppComponent appComponent = ((ActivityComponent) (VideoLessonContainerActivityInjector) activity.generatedComponent()).parent;
                    activity.routingNavigator = (RoutingNavigator) appComponent.viewModelFactoryProvider.get();
                    activity.settingsStore = (SettingsStore) appComponent.dispatcherProvider.get();
                    activity.flashCardsApi = (FlashcardsApi) appComponent.repositoryProvider.get();
                }
                return;
            }
            case 9: {
                // MainActivity receives only the common pair.
                MainActivity activity = (MainActivity) this.host;
                if (!activity.injected) {
                    activity.injected = true;
                    AppComponent appComponent = ((ActivityComponent) (MainActivityInjector) activity.generatedComponent()).parent;
                    activity.routingNavigator = (RoutingNavigator) appComponent.viewModelFactoryProvider.get();
                    activity.settingsStore = (SettingsStore) appComponent.dispatcherProvider.get();
                }
                return;
            }
            case 10: {
                // Cloud sessions container: the common pair only.
                CloudSessionsContainerActivity activity = (CloudSessionsContainerActivity) this.host;
                if (!activity.injected) {
                    activity.injected = true;
                    AppComponent appComponent = ((ActivityComponent) (CloudSessionsContainerActivityInjector) activity.generatedComponent()).parent;
                    activity.routingNavigator = (RoutingNavigator) appComponent.viewModelFactoryProvider.get();
                    activity.settingsStore = (SettingsStore) appComponent.dispatcherProvider.get();
                }
                return;
            }
            case 11: {
                // Course container: the common pair only.
                CourseContainerActivity activity = (CourseContainerActivity) this.host;
                if (!activity.injected) {
                    activity.injected = true;
                    AppComponent appComponent = ((ActivityComponent) (CourseContainerActivityInjector) activity.generatedComponent()).parent;
                    activity.routingNavigator = (RoutingNavigator) appComponent.viewModelFactoryProvider.get();
                    activity.settingsStore = (SettingsStore) appComponent.dispatcherProvider.get();
                }
                return;
            }
            case 12: {
                // Downloads management screen: the common pair only.
                ManageDownloadsActivity activity = (ManageDownloadsActivity) this.host;
                if (!activity.injected) {
                    activity.injected = true;
                    AppComponent appComponent = ((ActivityComponent) (ManageDownloadsActivityInjector) activity.generatedComponent()).parent;
                    activity.routingNavigator = (RoutingNavigator) appComponent.viewModelFactoryProvider.get();
                    activity.settingsStore = (SettingsStore) appComponent.dispatcherProvider.get();
                }
                return;
            }
            case 13: {
                // Assignment screen: the common pair only.
                AssignmentActivity activity = (AssignmentActivity) this.host;
                if (!activity.injected) {
                    activity.injected = true;
                    AppComponent appComponent = ((ActivityComponent) (AssignmentActivityInjector) activity.generatedComponent()).parent;
                    activity.routingNavigator = (RoutingNavigator) appComponent.viewModelFactoryProvider.get();
                    activity.settingsStore = (SettingsStore) appComponent.dispatcherProvider.get();
                }
                return;
            }
            case 14: {
                // Exam container: the common pair only.
                ExamContainerActivity activity = (ExamContainerActivity) this.host;
                if (!activity.injected) {
                    activity.injected = true;
                    AppComponent appComponent = ((ActivityComponent) (ExamContainerActivityInjector) activity.generatedComponent()).parent;
                    activity.routingNavigator = (RoutingNavigator) appComponent.viewModelFactoryProvider.get();
                    activity.settingsStore = (SettingsStore) appComponent.dispatcherProvider.get();
                }
                return;
            }
            case 15: {
                // Notifications container: the common pair only.
                NotificationsContainerActivity activity = (NotificationsContainerActivity) this.host;
                if (!activity.injected) {
                    activity.injected = true;
                    AppComponent appComponent = ((ActivityComponent) (NotificationsContainerActivityInjector) activity.generatedComponent()).parent;
                    activity.routingNavigator = (RoutingNavigator) appComponent.viewModelFactoryProvider.get();
                    activity.settingsStore = (SettingsStore) appComponent.dispatcherProvider.get();
                }
                return;
            }
            // This branch casts nothing and has no once-only flag, so it runs its delegate calls
            // on every callback for this listener.
            case 16: {
                // Installs the AppCompat view factory and lets the delegate restore its state.
                AppCompatActivity appCompatActivity = this.host;
                // The delegate is fetched from the base AppCompatActivity, so any
                // AppCompatActivity host works for this kind.
                AppCompatDelegate delegate = appCompatActivity.getDelegate();
                // A LayoutInflater accepts only one factory, so the delegate's factory is
                // installed only when none is set; an existing factory is kept as it is.
                delegate.installViewFactory();
                // consumeRestoredStateForKey returns the bundle saved under the AppCompat key and
                // drops it from the registry, so a second read gets null. On a launch with no
                // saved state the delegate also receives null.
                delegate.onCreate(appCompatActivity.getSavedStateRegistry().consumeRestoredStateForKey("androidx:appcompat"));
                return;
            }
            case 17: {
                // Forum container: the common pair only.
                ForumContainerActivity activity = (ForumContainerActivity) this.host;
                if (!activity.injected) {
                    activity.injected = true;
                    AppComponent appComponent = ((ActivityComponent) (ForumContainerActivityInjector) activity.generatedComponent()).parent;
                    activity.routingNavigator = (RoutingNavigator) appComponent.viewModelFactoryProvider.get();
                    activity.settingsStore = (SettingsStore) appComponent.dispatcherProvider.get();
                }
                return;
            }
            case 18: {
                // ProSubscriptionActivity takes the common pair plus a controller object.
                ProSubscriptionActivity activity = (ProSubscriptionActivity) this.host;
                if (!activity.injected) {
                    activity.injected = true;
                    AppComponent appComponent = ((ActivityComponent) (ProSubscriptionActivityInjector) activity.generatedComponent()).parent;
                    activity.routingNavigator = (RoutingNavigator) appComponent.viewModelFactoryProvider.get();
                    activity.settingsStore = (SettingsStore) appComponent.dispatcherProvider.get();
                    // The controller is built here with new instead of taken from a provider. Each
                    // injected ProSubscriptionActivity therefore gets its own MiscUtils, created
                    // once because of the flag.
                    activity.controller = new MiscUtils();
                }
                return;
            }
            case 19: {
                // Teacher information screen: the common pair only.
                TeacherInfoActivity activity = (TeacherInfoActivity) this.host;
                if (!activity.injected) {
                    activity.injected = true;
                    AppComponent appComponent = ((ActivityComponent) (TeacherInfoActivityInjector) activity.generatedComponent()).parent;
                    activity.routingNavigator = (RoutingNavigator) appComponent.viewModelFactoryProvider.get();
                    activity.settingsStore = (SettingsStore) appComponent.dispatcherProvider.get();
                }
                return;
            }
            case 20: {
                // User profile container: the common pair only.
                UserProfileContainerActivity activity = (UserProfileContainerActivity) this.host;
                if (!activity.injected) {
                    activity.injected = true;
                    AppComponent appComponent = ((ActivityComponent) (UserProfileContainerActivityInjector) activity.generatedComponent()).parent;
                    activity.routingNavigator = (RoutingNavigator) appComponent.viewModelFactoryProvider.get();
                    activity.settingsStore = (SettingsStore) appComponent.dispatcherProvider.get();
                }
                return;
            }
            case 21: {
                // Wallet container: the common pair only.
                WalletContainerActivity activity = (WalletContainerActivity) this.host;
                if (!activity.injected) {
                    activity.injected = true;
                    AppComponent appComponent = ((ActivityComponent) (WalletContainerActivityInjector) activity.generatedComponent()).parent;
                    activity.routingNavigator = (RoutingNavigator) appComponent.viewModelFactoryProvider.get();
                    activity.settingsStore = (SettingsStore) appComponent.dispatcherProvider.get();
                }
                return;
            }
            case 22: {
                // Online session screen: the common pair only.
                OnlineSessionActivity activity = (OnlineSessionActivity) this.host;
                if (!activity.injected) {
                    activity.injected = true;
                    AppComponent appComponent = ((ActivityComponent) (OnlineSessionActivityInjector) activity.generatedComponent()).parent;
                    activity.routingNavigator = (RoutingNavigator) appComponent.viewModelFactoryProvider.get();
                    activity.settingsStore = (SettingsStore) appComponent.dispatcherProvider.get();
                }
                return;
            }
            case 23: {
                // NewRoomActivity takes the common pair plus a NavigationHandler stored in helper.
                NewRoomActivity activity = (NewRoomActivity) this.host;
                if (!activity.injected) {
                    activity.injected = true;
                    AppComponent appComponent = ((ActivityComponent) (NewRoomActivityInjector) activity.generatedComponent()).parent;
                    activity.routingNavigator = (RoutingNavigator) appComponent.viewModelFactoryProvider.get();
                    activity.settingsStore = (SettingsStore) appComponent.dispatcherProvider.get();
                    // Same provider as kind 6's navigationHandler, assigned to a field named
                    // helper.
                    activity.helper = (NavigationHandler) appComponent.analyticsProvider.get();
                }
                return;
            }
            case 24: {
                AuthContainerActivity activity = (AuthContainerActivity) this.host;
                if (!activity.injected) {
                    activity.injected = true;
                    AppComponent appComponent = ((ActivityComponent) (AuthContainerActivityInjector) activity.generatedComponent()).parent;
                    activity.routingNavigator = (RoutingNavigator) appComponent.viewModelFactoryProvider.get();
                    activity.settingsStore = (SettingsStore) appComponent.dispatcherProvider.get();
                }
                return;
            }
            case 25: {
                // RoomDetailsContainerActivity takes the common pair plus a NavigationHandler
                // stored in cachedDelegate.
                RoomDetailsContainerActivity activity = (RoomDetailsContainerActivity) this.host;
                if (!activity.injected) {
                    activity.injected = true;
                    AppComponent appComponent = ((ActivityComponent) (RoomDetailsContainerActivityInjector) activity.generatedComponent()).parent;
                    activity.routingNavigator = (RoutingNavigator) appComponent.viewModelFactoryProvider.get();
                    activity.settingsStore = (SettingsStore) appComponent.dispatcherProvider.get();
                    // analyticsProvider again, this time into cachedDelegate.
                    activity.cachedDelegate = (NavigationHandler) appComponent.analyticsProvider.get();
                }
                return;
            }
            case 26: {
                // RoomsActivity receives only the common pair.
                RoomsActivity activity = (RoomsActivity) this.host;
                if (!activity.injected) {
                    activity.injected = true;
                    AppComponent appComponent = ((ActivityComponent) (RoomsActivityInjector) activity.generatedComponent()).parent;
                    activity.routingNavigator = (RoutingNavigator) appComponent.viewModelFactoryProvider.get();
                    activity.settingsStore = (SettingsStore) appComponent.dispatcherProvider.get();
                }
                return;
            }
            // Reached by any kind not listed above, not just one value. The host must then be a
            // ManageRoomsContainerActivity.
            default: {
                ManageRoomsContainerActivity activity = (ManageRoomsContainerActivity) this.host;
                if (!activity.injected) {
                    activity.injected = true;
                    AppComponent appComponent = ((ActivityComponent) (ManageRoomsContainerActivityInjector) activity.generatedComponent()).parent;
                    // Same two providers as the other common-pair branches.
                    activity.routingNavigator = (RoutingNavigator) appComponent.viewModelFactoryProvider.get();
                    activity.settingsStore = (SettingsStore) appComponent.dispatcherProvider.get();
                }
                return;
            }
        }
    }
}
