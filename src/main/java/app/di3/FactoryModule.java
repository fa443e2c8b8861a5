/*
 * View-model-level Hilt component. ActivityComponent hands a FactoryModule.Builder to the
 * view-model factory, and each build() on it makes a new instance from the app component. The
 * constructor creates one ComponentProvider per view-model binding, numbered in field order.
 * getHiltViewModelMap maps each view-model class name to the provider whose number matches that
 * key's position in the list ActivityComponent keeps. The create methods build helper objects from
 * the app component's providers, a new object on every call. No view model takes assisted
 * arguments, so the assisted map is empty.
 */
package app.di3;

import app.common.ResponseData;
import app.messaging.MessageQueue;
import app.domain.CacheStore;
import app.remote.ApiHolder;
import app.remote.RemoteServices;
import app.remote.ApiServices2;
import app.remote.AuthRepository;
import app.remote.ContextBackedStore;
import app.remote.PreferenceFlows;
import app.remote.UploadRepository;
import app.remote.UserRepository;
import app.session.SessionStore;
import app.tasks.TaskRunner;
import app.upload.db.SignalCollector;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.google.common.collect.ImmutableMap;

import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.internal.GeneratedComponent;

import java.util.Collections;
import java.util.Map;

import javax.inject.Provider;

/**
 * HiltViewModelFactory reaches both map methods through the ViewModelFactoriesEntryPoint
 * interface. GeneratedComponent and ViewModelComponent mark this class as the view-model
 * component.
 */
public final class FactoryModule implements HiltViewModelFactory.ViewModelFactoriesEntryPoint, GeneratedComponent, ViewModelComponent
{
    /**
     * The app-wide component. The create methods read its provider fields, and every
     * ComponentProvider receives it.
     */
    public final AppComponent parent;
    /**
     * binding0 to binding38 form one series: bindingN is built with id N and is the provider put
     * under the key at position N in getHiltViewModelMap. Field, id and key order must therefore
     * change together.
     */
    public final ComponentProvider binding0;
    public final ComponentProvider binding1;
    public final ComponentProvider binding2;
    public final ComponentProvider binding3;
    public final ComponentProvider binding4;
    public final ComponentProvider binding5;
    public final ComponentProvider binding6;
    public final ComponentProvider binding7;
    public final ComponentProvider binding8;
    public final ComponentProvider binding9;
    public final ComponentProvider binding10;
    public final ComponentProvider binding11;
    public final ComponentProvider binding12;
    public final ComponentProvider binding13;
    public final ComponentProvider binding14;
    public final ComponentProvider binding15;
    public final ComponentProvider binding16;
    public final ComponentProvider binding17;
    public final ComponentProvider binding18;
    public final ComponentProvider binding19;
    public final ComponentProvider binding20;
    public final ComponentProvider binding21;
    public final ComponentProvider binding22;
    public final ComponentProvider binding23;
    public final ComponentProvider binding24;
    public final ComponentProvider binding25;
    public final ComponentProvider binding26;
    public final ComponentProvider binding27;
    public final ComponentProvider binding28;
    public final ComponentProvider binding29;
    public final ComponentProvider binding30;
    public final ComponentProvider binding31;
    public final ComponentProvider binding32;
    public final ComponentProvider binding33;
    public final ComponentProvider binding34;
    public final ComponentProvider binding35;
    public final ComponentProvider binding36;
    public final ComponentProvider binding37;
    /** The recorded-video form's view model (app.fragments.hilt.ContentViewModel). */
    public final ComponentProvider binding38;
    
    /**
     * Creates every binding up front. Each gets the app component, this component, an id equal to
     * its field number (for example binding12 gets 12) and a final 1, where LazyProviders passes
     * 0.
     */
    public FactoryModule(final AppComponent parent, final ServiceComponent serviceComponent) {
        this.parent = parent;
        this.binding0 = new ComponentProvider(parent, this, 0, 1);
        this.binding1 = new ComponentProvider(parent, this, 1, 1);
        this.binding2 = new ComponentProvider(parent, this, 2, 1);
        this.binding3 = new ComponentProvider(parent, this, 3, 1);
        this.binding4 = new ComponentProvider(parent, this, 4, 1);
        this.binding5 = new ComponentProvider(parent, this, 5, 1);
        this.binding6 = new ComponentProvider(parent, this, 6, 1);
        this.binding7 = new ComponentProvider(parent, this, 7, 1);
        this.binding8 = new ComponentProvider(parent, this, 8, 1);
        this.binding9 = new ComponentProvider(parent, this, 9, 1);
        this.binding10 = new ComponentProvider(parent, this, 10, 1);
        this.binding11 = new ComponentProvider(parent, this, 11, 1);
        this.binding12 = new ComponentProvider(parent, this, 12, 1);
        this.binding13 = new ComponentProvider(parent, this, 13, 1);
        this.binding14 = new ComponentProvider(parent, this, 14, 1);
        this.binding15 = new ComponentProvider(parent, this, 15, 1);
        this.binding16 = new ComponentProvider(parent, this, 16, 1);
        this.binding17 = new ComponentProvider(parent, this, 17, 1);
        this.binding18 = new ComponentProvider(parent, this, 18, 1);
        this.binding19 = new ComponentProvider(parent, this, 19, 1);
        this.binding20 = new ComponentProvider(parent, this, 20, 1);
        this.binding21 = new ComponentProvider(parent, this, 21, 1);
        this.binding22 = new ComponentProvider(parent, this, 22, 1);
        this.binding23 = new ComponentProvider(parent, this, 23, 1);
        this.binding24 = new ComponentProvider(parent, this, 24, 1);
        this.binding25 = new ComponentProvider(parent, this, 25, 1);
        this.binding26 = new ComponentProvider(parent, this, 26, 1);
        this.binding27 = new ComponentProvider(parent, this, 27, 1);
        this.binding28 = new ComponentProvider(parent, this, 28, 1);
        this.binding29 = new ComponentProvider(parent, this, 29, 1);
        this.binding30 = new ComponentProvider(parent, this, 30, 1);
        this.binding31 = new ComponentProvider(parent, this, 31, 1);
        this.binding32 = new ComponentProvider(parent, this, 32, 1);
        this.binding33 = new ComponentProvider(parent, this, 33, 1);
        this.binding34 = new ComponentProvider(parent, this, 34, 1);
        this.binding35 = new ComponentProvider(parent, this, 35, 1);
        this.binding36 = new ComponentProvider(parent, this, 36, 1);
        this.binding37 = new ComponentProvider(parent, this, 37, 1);
        this.binding38 = new ComponentProvider(parent, this, 38, 1);
    }
    
    /**
     * Each call builds a new ResponseData (the session saver) from the user-preferences store and
     * the users DAO providers.
     */
    public final ResponseData createNotifier() {
        // The casts narrow each provider's Object result to the constructor's parameter type. A
        // provider yielding another type fails here with ClassCastException when this method is
        // called.
        return new ResponseData((CacheStore)this.parent.preferencesDataStoreProvider.get(), (SignalCollector)this.parent.trackingProvider.get());
    }
    
    /**
     * Static and handed the component explicitly. Every call builds a new TaskRunner from
     * productProvider, retrofitProvider and networkMonitorProvider, in that argument order.
     */
    public static TaskRunner createTaskRunner(final FactoryModule factoryModule) {
        return new TaskRunner((ApiHolder)factoryModule.parent.productProvider.get(), (UploadRepository)factoryModule.parent.retrofitProvider.get(), (ContextBackedStore)factoryModule.parent.networkMonitorProvider.get());
    }
    
    /**
     * Builds a new SessionStore on each call from the user, message and preferences-repository
     * providers, with the constant 0 as the last argument.
     */
    public static SessionStore createSessionStore(final FactoryModule factoryModule) {
        return new SessionStore((RemoteServices)factoryModule.parent.userProvider.get(), (UserRepository)factoryModule.parent.messageProvider.get(), (PreferenceFlows)factoryModule.parent.preferencesRepositoryProvider.get(), 0);
    }
    
    /**
     * Builds a new MessageQueue on each call around configProvider's result, cast to ApiServices2.
     */
    public static MessageQueue createMessageQueue(final FactoryModule factoryModule) {
        return new MessageQueue((ApiServices2)factoryModule.parent.configProvider.get());
    }

    /**
     * The view-model providers by class name, in the order of the keys that ActivityComponent
     * lists; HiltViewModelFactory looks a requested class up here.
     */
    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public final Map<Class<?>, Provider<ViewModel>> getHiltViewModelMap() {
        // The expected size only presizes the builder; the map holds exactly as many entries as
        // there are put calls below.
        ImmutableMap.Builder<String, Provider<ViewModel>> map = ImmutableMap.builderWithExpectedSize(38);
        // This key list must name the same classes as
        // ActivityComponent.getHiltInternalFactoryFactory. A class listed only there is routed to
        // this factory but finds no provider here. Each key takes the binding with its position
        // number; app.intro.IntroViewModel is key 0 and gets binding0. The raw Provider casts let
        // each ComponentProvider stand in as Provider<ViewModel>, which is what the suppressed
        // warnings cover.
        map.put("app.intro.IntroViewModel", (Provider) this.binding0);
        map.put("app.auth.PhoneAuthViewModel", (Provider) this.binding1);
        map.put("rooms.RoomOperatorViewModel", (Provider) this.binding2);
        map.put("app.setup.MainViewModel", (Provider) this.binding3);
        map.put("app.inject.SettingsViewModel", (Provider) this.binding4);
        map.put("ua.NewRoomViewModel", (Provider) this.binding5);
        map.put("app.lesson.ui.CourseViewModel", (Provider) this.binding6);
        map.put("app.syrabex.ui.SyraBexViewModel", (Provider) this.binding7);
        map.put("app.wallet.WalletViewModel", (Provider) this.binding8);
        map.put("app.wallet.TransactionHistoryViewModel", (Provider) this.binding9);
        map.put("app.balance.ui.PaymentViewModel", (Provider) this.binding10);
        map.put("app.checkout.GatewayViewModel", (Provider) this.binding11);
        map.put("app.adapter.SubscriptionViewModel", (Provider) this.binding12);
        map.put("app.course.content.ContentViewModel", (Provider) this.binding13);
        map.put("app.auth.RegistrationViewModel", (Provider) this.binding14);
        map.put("app.viewmodel.AssistantViewModel", (Provider) this.binding15);
        map.put("course.accessesmanagement.ui.AccessesViewModel", (Provider) this.binding16);
        map.put("app.privono.PhotoRepository", (Provider) this.binding17);
        map.put("app.auth.OtpViewModel", (Provider) this.binding18);
        map.put("app.course.ui.MediaUploadViewModel", (Provider) this.binding19);
        map.put("app.rooms.RoomsViewModel", (Provider) this.binding20);
        map.put("app.contentmanagement.ui.OnlineContentViewModel", (Provider) this.binding21);
        map.put("app.rooms.ui.RoomDetailsViewModel", (Provider) this.binding22);
        map.put("room.RoomUsersViewModel", (Provider) this.binding23);
        map.put("app.rooms.ui.RoomListViewModel", (Provider) this.binding24);
        map.put("app.rooms.ui2.AccessCourseRequest", (Provider) this.binding25);
        map.put("app.usermanagement.AssignmentsViewModel", (Provider) this.binding26);
        map.put("app.usermanagement.UserDetailsViewModel", (Provider) this.binding27);
        map.put("app.contentmanagement.ManageContentsViewModel", (Provider) this.binding28);
        map.put("app.courses.CoursesViewModel", (Provider) this.binding29);
        map.put("room.SessionParticipantsViewModel", (Provider) this.binding30);
        map.put("net.ralterex.medad.courses.course.CourseViewModel", (Provider) this.binding31);
        map.put("app.rooms.ui.SessionFilterViewModel", (Provider) this.binding32);
        map.put("app.profile.DevicesViewModel", (Provider) this.binding33);
        map.put("app.profile.ProfileViewModel", (Provider) this.binding34);
        map.put("ja.d0", (Provider) this.binding35);
        map.put("Q9.H", (Provider) this.binding36);
        map.put("ka.K", (Provider) this.binding37);
        map.put("app.fragments.hilt.ContentViewModel", (Provider) this.binding38);
        // buildOrThrow throws IllegalArgumentException if a key is put twice, so a duplicated
        // class name fails on every call. LazyClassKeyMap then presents the name-keyed map as the
        // Class-keyed map the interface returns.
        return dagger.internal.LazyClassKeyMap.of(map.buildOrThrow());
    }

    /** No view model here takes assisted arguments. */
    @Override
    public final Map<Class<?>, Object> getHiltViewModelAssistedMap() {
        // The empty map is immutable, and a lookup for any class returns null.
        return Collections.emptyMap();
    }

    /** Builds one view-model component per view model that HiltViewModelFactory creates. */
    public static final class Builder implements ViewModelComponentBuilder {
        /**
         * Kept only to pass into the FactoryModule that build() makes.
         */
        private final AppComponent parent;
        /**
         * Passed to each FactoryModule this builder makes.
         */
        private final ServiceComponent serviceComponent;

        /**
         * ActivityComponent creates a new builder of this kind on every
         * getHiltInternalFactoryFactory call.
         */
        public Builder(AppComponent parent, ServiceComponent serviceComponent) {
            this.parent = parent;
            this.serviceComponent = serviceComponent;
        }

        /**
         * Returns this so the call chains into build(); the handle is not kept.
         */
        @Override
        public final ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle) {
            return this;
        }

        /**
         * Likewise returns this; the lifecycle is not kept, so build() depends only on the two
         * stored components.
         */
        @Override
        public final ViewModelComponentBuilder viewModelLifecycle(ViewModelLifecycle lifecycle) {
            return this;
        }

        /**
         * Every build() yields a new FactoryModule and with it a new set of ComponentProviders, so
         * separate builds share no provider objects.
         */
        @Override
        public final ViewModelComponent build() {
            return new FactoryModule(this.parent, this.serviceComponent);
        }
    }
}
