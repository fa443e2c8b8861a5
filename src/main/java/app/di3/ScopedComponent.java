/*
 * Fragment-level Hilt component. Each build() of ActivityComponent's fragment builder creates one
 * from the app component and that activity component. Its only behaviour of its own is handing out
 * the view-model factory, which it takes from the activity component. A fragment therefore
 * resolves the same view-model class names, and the same kind of FactoryModule builder, as its
 * activity. The implements list lets this one object serve as every fragment injector and entry
 * point named there.
 */
package app.di3;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponent;

import app.assignments.AssignmentDetailFragmentInjector;
import app.assignments.AssignmentsFragmentInjector;
import app.attendance.AttendanceFragmentInjector;
import app.attendance.AttendanceHistoryFragmentInjector;
import app.batches.BatchDetailFragmentInjector;
import app.batches.BatchesFragmentInjector;
import app.categories.CategoriesFragmentInjector;
import app.certificates.CertificatesFragmentInjector;
import app.chapters.ChapterDetailFragmentInjector;
import app.chapters.ChaptersFragmentInjector;
import app.comments.CommentRepliesFragmentInjector;
import app.comments.CommentsFragmentInjector;
import app.contentmanagement.ContentManagementFragmentInjector;
import app.contentmanagement.ManageContentsEntryPoint;
import app.contentmanagement.ManageContentsInChapterEntryPoint;
import app.course.content.CourseContentFragmentInjector;
import app.exams.ExamResultFragmentInjector;
import app.exams.ExamsFragmentInjector;
import app.groups.GroupsFragmentInjector;
import app.inject.InjectionFragmentInjector;
import app.instructor.InstructorFragmentInjector;
import app.library.LibraryFragmentInjector;
import app.live.LiveFragmentInjector;
import app.main.MainDetailFragmentInjector;
import app.main.MainFragmentInjector;
import app.main.MainListFragmentInjector;
import app.notes.NotesFragmentInjector;
import app.onboarding.OnboardingFragmentInjector;
import app.payments.CheckoutFragmentInjector;
import app.payments.PaymentHistoryFragmentInjector;
import app.payments.PaymentsFragmentInjector;
import app.profile.EditProfileFragmentInjector;
import app.profile.ProfileFragmentInjector;
import app.progress.ProgressFragmentInjector;
import app.quiz.QuizFragmentInjector;
import app.reviews.ReviewsFragmentInjector;
import app.rooms.ui.RoomChatFragmentInjector;
import app.rooms.ui.RoomDetailFragmentInjector;
import app.rooms.ui.RoomListFragmentInjector;
import app.rooms.ui.RoomMembersFragmentInjector;
import app.rooms.ui.RoomsFragmentInjector;
import app.schedule.ScheduleFragmentInjector;
import app.search.SearchFragmentInjector;
import app.search.SearchResultsFragmentInjector;
import app.settings.SettingsFragmentInjector;
import app.support.SupportFragmentInjector;
import app.tests.TestsFragmentInjector;
import app.videos.VideosFragmentInjector;
import app.wallet.TransactionsFragmentInjector;
import app.wallet.WalletFragmentInjector;

/**
 * Casting this component to an interface that is not listed throws ClassCastException, so each new
 * fragment injector or entry point must be added to this list.
 */
public final class ScopedComponent implements DefaultViewModelFactories.FragmentEntryPoint, GeneratedComponent, FragmentComponent, MainFragmentInjector, MainListFragmentInjector, MainDetailFragmentInjector, InstructorFragmentInjector, QuizFragmentInjector, AssignmentsFragmentInjector, AssignmentDetailFragmentInjector, ContentManagementFragmentInjector, ManageContentsEntryPoint, ManageContentsInChapterEntryPoint, ChaptersFragmentInjector, ChapterDetailFragmentInjector, NotesFragmentInjector, VideosFragmentInjector, CommentsFragmentInjector, CommentRepliesFragmentInjector, SearchFragmentInjector, SearchResultsFragmentInjector, SettingsFragmentInjector, PaymentsFragmentInjector, PaymentHistoryFragmentInjector, CheckoutFragmentInjector, LibraryFragmentInjector, OnboardingFragmentInjector, ScheduleFragmentInjector, CertificatesFragmentInjector, LiveFragmentInjector, CourseContentFragmentInjector, CategoriesFragmentInjector, ProfileFragmentInjector, EditProfileFragmentInjector, WalletFragmentInjector, TransactionsFragmentInjector, ProgressFragmentInjector, SupportFragmentInjector, TestsFragmentInjector, RoomsFragmentInjector, RoomListFragmentInjector, RoomDetailFragmentInjector, RoomMembersFragmentInjector, RoomChatFragmentInjector, ReviewsFragmentInjector, ExamsFragmentInjector, ExamResultFragmentInjector, AttendanceFragmentInjector, AttendanceHistoryFragmentInjector, BatchesFragmentInjector, BatchDetailFragmentInjector, InjectionFragmentInjector, GroupsFragmentInjector,
      app.auth.PhoneAuthEntryPoint, app.auth.OtpEntryPoint, app.auth.HiltComponentHolder, app.inject.SettingsFragmentInjector, app.rooms.RoomsHomeFragmentInjector, app.wallet.TransactionHistoryInjector, app.contentmanagement.ManageContentsContainerEntryPoint, app.profile.ActiveDevicesComponent, app.rooms.ui.RoomDetailsComponent, app.rooms.ui.RoomSessionsComponent, app.rooms.ui.RoomUsersComponent, app.rooms.ui.RoomEventMarker, app.usermanagement.HiltUserDetailsComponent, app.usermanagement.HiltUserExamAssignmentsComponent, app.usermanagement.ManageUsersFragmentComponent, app.course.ui.GeneratedComponentMarker, app.fragments.hilt.VideoFragmentInjector, app.fragments.hilt.YAFragmentInjector, app.ui.hilt2.ComponentProvider, app.privono.NavDestinationHolder, app.rooms.ui.CourseRole, app.wallet.WalletInjector, Ga.TicketsFragmentComponent, app.profile.PrivoNo, ui.fragments.ManageIntroductionLinkFragment_GeneratedInjector {
   // The app-wide component. It is the same object as activityComponent.parent, since
   // ActivityComponent passes its own parent in.
   public final AppComponent parent;
   // The activity component that built this one; view-model factory requests are forwarded to it.
   public final ActivityComponent activityComponent;

   // Stores both references only; no bindings are created here.
   public ScopedComponent(AppComponent parent, ActivityComponent activityComponent) {
      this.parent = parent;
      this.activityComponent = activityComponent;
   }

   /** The fragment's view models come from the same factory as its activity's. */
   @Override
   public final DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Each call makes ActivityComponent rebuild its class-name map and a new
      // FactoryModule.Builder. Nothing is cached on either side.
      return this.activityComponent.getHiltInternalFactoryFactory();
   }
}
