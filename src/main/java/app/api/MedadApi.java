/*
 * Declares the app's remote HTTP API as a Retrofit service interface, grouped into account and
 * tokens, meet rooms and sessions, courses with their chapters, contents, members and access
 * plans, files, payments, wallet, subscriptions, AI conversations and version checks. Every method
 * takes a kotlin Continuation as its last parameter and returns Object, the shape of a Kotlin
 * suspend function. Retrofit therefore runs each one as a suspending call that resumes with the
 * decoded body, or with no value when the type is Unit. The interface holds no state, and each
 * call stands alone. All paths are relative and are resolved against the base URL of the Retrofit
 * instance. List routes page through results with page and per_page plus optional filter[...]
 * query keys.
 */
package app.api;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import kotlin.coroutines.Continuation;

import kotlin.Unit;

import java.util.List;

import net.ralterex.medad.data.source.remote.model.AccessPlansResponseDto;
import net.ralterex.medad.data.source.remote.model.AddCourseContentAttachmentsDto;
import net.ralterex.medad.data.source.remote.model.AddCourseContentAttachmentsRequest;
import net.ralterex.medad.data.source.remote.model.AddCourseMemberRequest;
import net.ralterex.medad.data.source.remote.model.AddRoomMemberRequest;
import net.ralterex.medad.data.source.remote.model.AdministeredCourseDto;
import net.ralterex.medad.data.source.remote.model.AiConversationListResponseDto;
import net.ralterex.medad.data.source.remote.model.AiMessageListResponseDto;
import net.ralterex.medad.data.source.remote.model.ChapterDetailsDto;
import net.ralterex.medad.data.source.remote.model.ChapterRequest;
import net.ralterex.medad.data.source.remote.model.ChargeWalletDto;
import net.ralterex.medad.data.source.remote.model.ChargeWalletRequest;
import net.ralterex.medad.data.source.remote.model.CheckAppVersionDto;
import net.ralterex.medad.data.source.remote.model.CheckoutPayResponseDto;
import net.ralterex.medad.data.source.remote.model.CompleteRegistrationDto;
import net.ralterex.medad.data.source.remote.model.CompleteRegistrationRequest;
import net.ralterex.medad.data.source.remote.model.CourseChapterDto;
import net.ralterex.medad.data.source.remote.model.CourseDetailsDto;
import net.ralterex.medad.data.source.remote.model.CourseDto;
import net.ralterex.medad.data.source.remote.model.CourseMemberDetailsDto;
import net.ralterex.medad.data.source.remote.model.CourseMembersListResponseDto;
import net.ralterex.medad.data.source.remote.model.CourseOnlineContentDto;
import net.ralterex.medad.data.source.remote.model.CourseVideoContentDto;
import net.ralterex.medad.data.source.remote.model.CreateAccessPlanRequest;
import net.ralterex.medad.data.source.remote.model.CreateCourseOnlineContentDto;
import net.ralterex.medad.data.source.remote.model.CreateCourseOnlineContentRequest;
import net.ralterex.medad.data.source.remote.model.CreateCourseVideoContentDto;
import net.ralterex.medad.data.source.remote.model.CreateCourseVideoContentRequest;
import net.ralterex.medad.data.source.remote.model.CreateNewRoomDto;
import net.ralterex.medad.data.source.remote.model.CreateNewRoomRequest;
import net.ralterex.medad.data.source.remote.model.CurriculumDto;
import net.ralterex.medad.data.source.remote.model.FileInfoRequest;
import net.ralterex.medad.data.source.remote.model.GetPaymentDriversDto;
import net.ralterex.medad.data.source.remote.model.GetRoomDetailsDto;
import net.ralterex.medad.data.source.remote.model.GetRoomEntryInfoDto;
import net.ralterex.medad.data.source.remote.model.GetRoomMembersDto;
import net.ralterex.medad.data.source.remote.model.GetRoomSessionsDto;
import net.ralterex.medad.data.source.remote.model.GetRoomsDto;
import net.ralterex.medad.data.source.remote.model.GetSessionParticipantsDto;
import net.ralterex.medad.data.source.remote.model.GetUserProfileDto;
import net.ralterex.medad.data.source.remote.model.GetUserTokensDto;
import net.ralterex.medad.data.source.remote.model.GetWalletBalanceDto;
import net.ralterex.medad.data.source.remote.model.GetWalletTransactionsDto;
import net.ralterex.medad.data.source.remote.model.JoinSessionDto;
import net.ralterex.medad.data.source.remote.model.JoinSessionRequest;
import net.ralterex.medad.data.source.remote.model.MoveContentRequest;
import net.ralterex.medad.data.source.remote.model.SortChapterContentsRequest;
import net.ralterex.medad.data.source.remote.model.SortContentsRequest;
import net.ralterex.medad.data.source.remote.model.SubscriptionPlansResponseDto;
import net.ralterex.medad.data.source.remote.model.SubscriptionPurchaseRequest;
import net.ralterex.medad.data.source.remote.model.SubscriptionPurchaseResponseDto;
import net.ralterex.medad.data.source.remote.model.SubscriptionStatusResponseDto;
import net.ralterex.medad.data.source.remote.model.UpdateAccessPlanRequest;
import net.ralterex.medad.data.source.remote.model.UpdateContentMetaDataRequest;
import net.ralterex.medad.data.source.remote.model.UpdateCourseMemberRequest;
import net.ralterex.medad.data.source.remote.model.UpdatePrivoNoRequest;
import net.ralterex.medad.data.source.remote.model.UpdateCourseVideoContentMainFileDto;
import net.ralterex.medad.data.source.remote.model.UpdateOnlineContentMetaDataRequest;
import net.ralterex.medad.data.source.remote.model.UpdateRoomDto;
import net.ralterex.medad.data.source.remote.model.UpdateRoomMemberRoleRequest;
import net.ralterex.medad.data.source.remote.model.UpdateRoomRequest;
import net.ralterex.medad.data.source.remote.model.UpdateUserPhoneSendOtpRequest;
import net.ralterex.medad.data.source.remote.model.UpdateUserPhoneVerifyOtpRequest;
import net.ralterex.medad.data.source.remote.model.UpdateUserProfileNameRequest;
import net.ralterex.medad.data.source.remote.model.UploadFileStatusDto;
import net.ralterex.medad.data.source.remote.model.VerifyOtpDto;
import net.ralterex.medad.data.source.remote.model.VerifyOtpRequest;

import retrofit2.Response;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

/** @noinspection unused*/
public interface MedadApi {

    /** Account and auth **/
    @GET("auth/send-otp")
    Object sendOtp(
            @Query("phone_cc") String phoneCc,
            @Query("phone_number") String phoneNumber,
            Continuation<? super Unit> continuation
    );

    /**
     * Unlike sendOtp above, which puts phone_cc and phone_number in the query string of a GET and
     * resumes with no value, this POSTs a VerifyOtpRequest body through the Retrofit converter and
     * resumes with VerifyOtpDto.
     */
    @POST("auth/verify-otp")
    Object verifyOtp(
            @Body VerifyOtpRequest body,
            Continuation<? super VerifyOtpDto> continuation
    );

    /**
     * This is the only method here that sets the Authorization header from a parameter. tempToken
     * is sent verbatim, so any scheme prefix the server expects must already be in the string. If
     * the value is null, Retrofit leaves the header out entirely.
     */
    @POST("auth/complete-registration")
    Object completeRegistration(
            @Header("Authorization") String tempToken,
            @Body CompleteRegistrationRequest body,
            Continuation<? super CompleteRegistrationDto> continuation
    );

    /**
     * Takes no argument because users/me carries no id. The same path is POSTed by
     * updateUserProfileName, and both resume with GetUserProfileDto.
     */
    @GET("users/me")
    Object getUserProfile(Continuation<? super GetUserProfileDto> continuation);

    /**
     * The update goes through POST rather than PUT, on the same path the GET above reads. The
     * reply is decoded into the same GetUserProfileDto, so the caller gets the stored profile back
     * without a second read.
     */
    @POST("users/me")
    Object updateUserProfileName(
            @Body UpdateUserProfileNameRequest body,
            Continuation<? super GetUserProfileDto> continuation
    );

    /**
     * This is the first of the two phone-change routes. It resumes with no value, so only
     * verifyPhone hands back an updated profile.
     */
    @POST("users/me/phone/request-verification")
    Object requestPhoneVerification(
            @Body UpdateUserPhoneSendOtpRequest body,
            Continuation<? super Unit> continuation
    );

    /**
     * Resumes with GetUserProfileDto, the same type returned by the other users/me routes and by
     * both avatar calls.
     */
    @POST("users/me/phone/verify")
    Object verifyPhone(
            @Body UpdateUserPhoneVerifyOtpRequest body,
            Continuation<? super GetUserProfileDto> continuation
    );

    /**
     * Takes no arguments and sends no body. With Unit as the result, any response body is
     * discarded, and the caller sees only success or an HttpException for a non-2xx status.
     */
    @POST("auth/tokens/logout")
    Object logout(Continuation<? super Unit> continuation);

    /**
     * Resumes with GetUserTokensDto. Of the revocation routes below, revokeToken addresses a
     * single token by an int id, while revokeOtherTokens takes no id at all.
     */
    @GET("auth/tokens")
    Object getUserTokens(Continuation<? super GetUserTokensDto> continuation);

    /**
     * The {token} placeholder is filled from an int, which Retrofit writes as its decimal string.
     * For example, tokenId 42 gives auth/tokens/revoke/42. A primitive cannot be null, so the path
     * is always complete.
     */
    @DELETE("auth/tokens/revoke/{token}")
    Object revokeToken(
            @Path("token") int tokenId,
            Continuation<? super Unit> continuation
    );

    /**
     * No argument picks the token to keep. Which token counts as current is left to the server,
     * based on the request itself.
     */
    @DELETE("auth/tokens/revoke-all-except-current")
    Object revokeOtherTokens(Continuation<? super Unit> continuation);
    /** Account and auth **/


    /** Meet rooms **/
    @GET("meet/rooms")
    Object getRooms(
            @Query("page") int page,
            @Query("per_page") int perPage,
            @Query("sort") String sort,
            @Query("filter[title]") String filterTitle,
            @Query("filter[status]") String filterStatus,
            @Query("filter[type]") String filterType,
            @Query("filter[created_at_from]") String filterCreatedAtFrom,
            @Query("filter[created_at_to]") String filterCreatedAtTo,
            Continuation<? super GetRoomsDto> continuation
    );

    /**
     * In getRooms above, page and per_page are primitives and are always sent. Each String filter
     * that is null is dropped from the query by Retrofit, so passing null for every filter asks
     * for an unfiltered page. Here the room id is a String that Retrofit URL-encodes into the path
     * segment.
     */
    @GET("meet/rooms/{room}")
    Object getRoomDetails(
            @Path("room") String roomId,
            Continuation<? super GetRoomDetailsDto> continuation
    );

    /**
     * filterIsEnded is a boxed Boolean so that null can mean "no filter": Retrofit drops it, while
     * true or false are sent as those words. The four date bounds are plain strings passed through
     * untouched, so callers must supply text the server can parse.
     */
    @GET("meet/rooms/{room}/sessions")
    Object getRoomSessions(
            @Path("room") String roomId,
            @Query("page") int page,
            @Query("per_page") int perPage,
            @Query("sort") String sort,
            @Query("filter[started_at_from]") String filterStartedAtFrom,
            @Query("filter[started_at_to]") String filterStartedAtTo,
            @Query("filter[ended_at_from]") String filterEndedAtFrom,
            @Query("filter[ended_at_to]") String filterEndedAtTo,
            @Query("filter[is_ended]") Boolean filterIsEnded,
            Continuation<? super GetRoomSessionsDto> continuation
    );

    /**
     * A session is addressed only under its room. Deleting one therefore needs both the room id
     * and the session id in the path.
     */
    @DELETE("meet/rooms/{room}/sessions/{session}")
    Object deleteRoomSession(
            @Path("room") String roomId,
            @Path("session") String sessionId,
            Continuation<? super Unit> continuation
    );

    /**
     * Uses the same page, per_page, sort, role and search keys as getRoomMembers below, but nested
     * under one session of a room. Null role or search values are left out of the query.
     */
    @GET("meet/rooms/{room}/sessions/{session}/participants")
    Object getSessionParticipants(
            @Path("room") String roomId,
            @Path("session") String sessionId,
            @Query("page") int page,
            @Query("per_page") int perPage,
            @Query("sort") String sort,
            @Query("filter[role]") String filterRole,
            @Query("filter[search]") String filterSearch,
            Continuation<? super GetSessionParticipantsDto> continuation
    );

    /**
     * This GET and the three methods that follow share the members path of a room, reading with
     * GET and writing with POST, PUT and DELETE.
     */
    @GET("meet/rooms/{room}/members")
    Object getRoomMembers(
            @Path("room") String roomId,
            @Query("page") int page,
            @Query("per_page") int perPage,
            @Query("sort") String sort,
            @Query("filter[role]") String filterRole,
            @Query("filter[search]") String filterSearch,
            Continuation<? super GetRoomMembersDto> continuation
    );

    @POST("meet/rooms/{room}/members")
    Object addRoomMember(
            @Path("room") String roomId,
            @Body AddRoomMemberRequest body,
            Continuation<? super Unit> continuation
    );

    /**
     * The member is chosen by the user id in the path. The body supplies the change, and the call
     * resumes with no value.
     */
    @PUT("meet/rooms/{room}/members/{user}")
    Object updateRoomMemberRole(
            @Path("room") String roomId,
            @Path("user") String userId,
            @Body UpdateRoomMemberRoleRequest body,
            Continuation<? super Unit> continuation
    );

    @DELETE("meet/rooms/{room}/members/{user}")
    Object removeRoomMember(
            @Path("room") String roomId,
            @Path("user") String userId,
            Continuation<? super Unit> continuation
    );

    /**
     * Creation POSTs to the same collection path that getRooms reads and resumes with
     * CreateNewRoomDto. updateRoom instead PUTs to the single-room path and resumes with a
     * different type, UpdateRoomDto.
     */
    @POST("meet/rooms")
    Object createRoom(
            @Body CreateNewRoomRequest body,
            Continuation<? super CreateNewRoomDto> continuation
    );

    @PUT("meet/rooms/{room}")
    Object updateRoom(
            @Path("room") String roomId,
            @Body UpdateRoomRequest body,
            Continuation<? super UpdateRoomDto> continuation
    );

    @DELETE("meet/rooms/{room}")
    Object deleteRoom(
            @Path("room") String roomId,
            Continuation<? super Unit> continuation
    );

    /**
     * Entry routes are keyed by a hashId rather than a room id. This GET resumes with
     * GetRoomEntryInfoDto, and the POST on the same path below joins and resumes with
     * JoinSessionDto.
     */
    @GET("meet/entry/{hashId}")
    Object getRoomEntryInfo(
            @Path("hashId") String hashId,
            Continuation<? super GetRoomEntryInfoDto> continuation
    );

    @POST("meet/entry/{hashId}")
    Object joinSessionByHash(
            @Path("hashId") String hashId,
            @Body JoinSessionRequest body,
            Continuation<? super JoinSessionDto> continuation
    );

    /**
     * POSTs with no body, so the room id in the path is the only input.
     */
    @POST("meet/rooms/{room}/leave")
    Object leaveRoom(
            @Path("room") String roomId,
            Continuation<? super Unit> continuation
    );
    /** Meet rooms **/


    /** Courses **/
    @GET("courses")
    Object getCourses(Continuation<? super List<CourseDto>> continuation);

    /**
     * Both getCourses above and this call expect a top-level list, decoded into List<CourseDto>
     * and List<AdministeredCourseDto> respectively. This one reads the courses/slim path.
     */
    @GET("courses/slim")
    Object getAdministeredCourses(Continuation<? super List<AdministeredCourseDto>> continuation);

    @GET("courses/{course}")
    Object getCourseDetails(
            @Path("course") String courseId,
            Continuation<? super CourseDetailsDto> continuation
    );

    /**
     * PUTs an UpdatePrivoNoRequest to the course resource itself. It resumes with
     * CourseDetailsDto, the same type getCourseDetails reads from that path.
     */
    @PUT("courses/{course}")
    Object updatePrivoNo(
            @Path("course") String courseId,
            @Body UpdatePrivoNoRequest body,
            Continuation<? super CourseDetailsDto> continuation
    );

    @DELETE("courses/{course_hash_id}")
    Object deleteCourse(
            @Path("course_hash_id") String courseId,
            Continuation<? super Unit> continuation
    );

    /**
     * Sorts at the course level with SortContentsRequest. Sorting inside a chapter uses
     * sortChapterContents with its own request type instead.
     */
    @POST("courses/{course}/sort")
    Object sortCourseContents(
            @Path("course") String courseId,
            @Body SortContentsRequest body,
            Continuation<? super Unit> continuation
    );

    @GET("courses/{course}/curriculum")
    Object getCurriculum(
            @Path("course") String courseId,
            Continuation<? super CurriculumDto> continuation
    );

    /**
     * createChapter and updateChapter below both send a ChapterRequest but resume with no value.
     * To see the stored chapter, the caller has to read it again through this list or
     * getChapterDetails.
     */
    @GET("courses/{course}/chapters")
    Object getCourseChapters(
            @Path("course") String courseId,
            Continuation<? super List<CourseChapterDto>> continuation
    );

    @POST("courses/{course}/chapters")
    Object createChapter(
            @Path("course") String courseId,
            @Body ChapterRequest body,
            Continuation<? super Unit> continuation
    );

    @GET("courses/{course}/chapters/{chapter}")
    Object getChapterDetails(
            @Path("course") String courseId,
            @Path("chapter") String chapterId,
            Continuation<? super ChapterDetailsDto> continuation
    );

    @PUT("courses/{course}/chapters/{chapter}")
    Object updateChapter(
            @Path("course") String courseId,
            @Path("chapter") String chapterId,
            @Body ChapterRequest body,
            Continuation<? super Unit> continuation
    );

    @POST("courses/{course}/chapters/{chapter}/sort")
    Object sortChapterContents(
            @Path("course") String courseId,
            @Path("chapter") String chapterId,
            @Body SortChapterContentsRequest body,
            Continuation<? super Unit> continuation
    );

    @DELETE("courses/{course}/chapters/{chapter}")
    Object deleteChapter(
            @Path("course") String courseId,
            @Path("chapter") String chapterId,
            Continuation<? super Unit> continuation
    );

    /**
     * The only method here whose result is wrapped in a retrofit2 Response. An error status
     * therefore comes back as a value the caller can inspect for code and error body, instead of
     * being thrown as an HttpException. The same GET path is declared again below with a different
     * result type.
     */
    @GET("courses/{course}/contents/{content}")
    Object getCourseVideoContent(
            @Path("course") String courseId,
            @Path("content") String contentId,
            Continuation<? super Response<CourseVideoContentDto>> continuation
    );

    /**
     * Reads the same path as getCourseVideoContent but decodes it into CourseOnlineContentDto,
     * with no Response wrapper, so an error status throws here. The caller must know the content
     * kind before picking which method to call.
     */
    @GET("courses/{course}/contents/{content}")
    Object getCourseOnlineContent(
            @Path("course") String courseId,
            @Path("content") String contentId,
            Continuation<? super CourseOnlineContentDto> continuation
    );

    /**
     * POSTs with no body. The course and content ids in the path are the whole request.
     */
    @POST("courses/{course}/contents/{content}/watch")
    Object markContentWatched(
            @Path("course") String courseId,
            @Path("content") String contentId,
            Continuation<? super Unit> continuation
    );

    /**
     * The {course} segment is bound from sourceCourseId. Anything beyond the two path ids has to
     * travel in MoveContentRequest.
     */
    @POST("courses/{course}/contents/{content}/move")
    Object moveContent(
            @Path("course") String sourceCourseId,
            @Path("content") String contentId,
            @Body MoveContentRequest body,
            Continuation<? super Unit> continuation
    );

    /**
     * The path has no videos or online segment, so this one route deletes content of either kind.
     */
    @DELETE("courses/{course}/contents/{content}")
    Object deleteContent(
            @Path("course") String courseId,
            @Path("content") String contentId,
            Continuation<? super Unit> continuation
    );

    @POST("courses/{course}/contents/videos")
    Object createCourseVideoContent(
            @Path("course") String courseId,
            @Body CreateCourseVideoContentRequest body,
            Continuation<? super CreateCourseVideoContentDto> continuation
    );

    /**
     * Includes the videos segment and sends a FileInfoRequest, resuming with
     * UpdateCourseVideoContentMainFileDto. By contrast, updateContentMetadata below PUTs to the
     * path without videos and resumes with no value.
     */
    @PUT("courses/{course}/contents/videos/{content}")
    Object updateVideoContentFile(
            @Path("course") String courseId,
            @Path("content") String contentId,
            @Body FileInfoRequest body,
            Continuation<? super UpdateCourseVideoContentMainFileDto> continuation
    );

    @PUT("courses/{course}/contents/{content}")
    Object updateContentMetadata(
            @Path("course") String courseId,
            @Path("content") String contentId,
            @Body UpdateContentMetaDataRequest body,
            Continuation<? super Unit> continuation
    );

    /**
     * Video and online attachments use the same request and result types. Only the videos or
     * online segment of the path tells them apart.
     */
    @POST("courses/{course}/contents/videos/{content}/attachments")
    Object addVideoContentAttachments(
            @Path("course") String courseId,
            @Path("content") String contentId,
            @Body AddCourseContentAttachmentsRequest body,
            Continuation<? super AddCourseContentAttachmentsDto> continuation
    );

    /**
     * The attachment is identified by a fileUuid string in the path, under both the content and
     * the course.
     */
    @DELETE("courses/{course}/contents/videos/{content}/attachments/{fileUuid}")
    Object deleteVideoAttachment(
            @Path("course") String courseId,
            @Path("content") String contentId,
            @Path("fileUuid") String fileUuid,
            Continuation<? super Unit> continuation
    );

    @POST("courses/{course}/contents/online")
    Object createCourseOnlineContent(
            @Path("course") String courseId,
            @Body CreateCourseOnlineContentRequest body,
            Continuation<? super CreateCourseOnlineContentDto> continuation
    );

    /**
     * Online counterpart of addVideoContentAttachments, with the same body and result types.
     */
    @POST("courses/{course}/contents/online/{content}/attachments")
    Object addOnlineContentAttachments(
            @Path("course") String courseId,
            @Path("content") String contentId,
            @Body AddCourseContentAttachmentsRequest body,
            Continuation<? super AddCourseContentAttachmentsDto> continuation
    );

    /**
     * Online counterpart of deleteVideoAttachment. The fileUuid again goes into the last path
     * segment.
     */
    @DELETE("courses/{course}/contents/online/{content}/attachments/{fileUuid}")
    Object deleteOnlineAttachment(
            @Path("course") String courseId,
            @Path("content") String contentId,
            @Path("fileUuid") String fileUuid,
            Continuation<? super Unit> continuation
    );

    /**
     * Joining is a GET with no body. It resumes with JoinSessionDto, the same type
     * joinSessionByHash returns for meet rooms.
     */
    @GET("courses/{course}/contents/online/{content}/join")
    Object joinOnlineContent(
            @Path("course") String courseId,
            @Path("content") String contentId,
            Continuation<? super JoinSessionDto> continuation
    );

    /**
     * Online metadata uses its own request type and the contents/online path, separate from
     * updateContentMetadata.
     */
    @PUT("courses/{course}/contents/online/{content}")
    Object updateOnlineContentMetadata(
            @Path("course") String courseId,
            @Path("content") String contentId,
            @Body UpdateOnlineContentMetaDataRequest body,
            Continuation<? super Unit> continuation
    );

    /**
     * The institute is removed through the course it belongs to. The logo route below uses the
     * course_hash_id placeholder instead of course.
     */
    @DELETE("courses/{course}/institute")
    Object deleteCourseInstitute(
            @Path("course") String courseId,
            Continuation<? super Unit> continuation
    );

    @DELETE("courses/{course_hash_id}/institute/logo")
    Object deleteInstituteLogo(
            @Path("course_hash_id") String courseId,
            Continuation<? super Unit> continuation
    );

    /**
     * Removes only the instructor's image. deleteInstructor below drops the instructor from the
     * course path entirely.
     */
    @DELETE("courses/{course}/instructors/{instructor}/image")
    Object deleteInstructorImage(
            @Path("course") String courseId,
            @Path("instructor") String instructorId,
            Continuation<? super Unit> continuation
    );

    @DELETE("courses/{course}/instructors/{instructor}")
    Object deleteInstructor(
            @Path("course") String courseId,
            @Path("instructor") String instructorId,
            Continuation<? super Unit> continuation
    );
    /** Courses **/


    /** Course members and roster **/
    @POST("courses/{course}/members")
    Object addCourseMember(
            @Path("course") String courseId,
            @Body AddCourseMemberRequest body,
            Continuation<? super Unit> continuation
    );

    /**
     * Members are addressed by an int memberId, unlike course ids, which are Strings. For example,
     * memberId 7 gives courses/{course}/members/7.
     */
    @GET("courses/{course}/members/{memberId}")
    Object getCourseMemberDetails(
            @Path("course") String courseId,
            @Path("memberId") int memberId,
            Continuation<? super CourseMemberDetailsDto> continuation
    );

    /**
     * Each List query value is expanded into one repeated key. For example, filterRoles ["a","b"]
     * adds filter[role][]=a&filter[role][]=b. A null or empty list adds nothing, and null Strings
     * are dropped in the same way.
     */
    @GET("courses/{course}/members")
    Object getCourseMembers(
            @Path("course") String courseId,
            @Query("page") int page,
            @Query("per_page") int perPage,
            @Query("sort") String sort,
            @Query("filter[search]") String filterSearch,
            @Query("filter[status]") String filterStatus,
            @Query("filter[role][]") List<String> filterRoles,
            @Query("filter[role_exclude][]") List<String> filterRoleExclude,
            @Query("filter[started_at_from]") String filterStartedAtFrom,
            @Query("filter[started_at_to]") String filterStartedAtTo,
            Continuation<? super CourseMembersListResponseDto> continuation
    );

    /**
     * The update resumes with the refreshed CourseMemberDetailsDto, whereas removeCourseMember
     * below resumes with no value.
     */
    @PUT("courses/{course}/members/{memberId}")
    Object updateCourseMember(
            @Path("course") String courseId,
            @Path("memberId") int memberId,
            @Body UpdateCourseMemberRequest body,
            Continuation<? super CourseMemberDetailsDto> continuation
    );

    @DELETE("courses/{course}/members/{memberId}")
    Object removeCourseMember(
            @Path("course") String courseId,
            @Path("memberId") int memberId,
            Continuation<? super Unit> continuation
    );
    /** Course members and roster **/


    /** Course access plans and device activation **/
    @GET("courses/{course}/access-plans")
    Object getAccessPlans(
            @Path("course") String courseId,
            Continuation<? super AccessPlansResponseDto> continuation
    );

    /**
     * getAccessPlans above reads every plan of a course. Creating, updating and deleting resume
     * with no value, and update and delete address a plan by an int id.
     */
    @POST("courses/{course}/access-plans")
    Object createAccessPlan(
            @Path("course") String courseId,
            @Body CreateAccessPlanRequest body,
            Continuation<? super Unit> continuation
    );

    @PUT("courses/{course}/access-plans/{id}")
    Object updateAccessPlan(
            @Path("course") String courseId,
            @Path("id") int planId,
            @Body UpdateAccessPlanRequest body,
            Continuation<? super Unit> continuation
    );

    @DELETE("courses/{course}/access-plans/{id}")
    Object deleteAccessPlan(
            @Path("course") String courseId,
            @Path("id") int planId,
            Continuation<? super Unit> continuation
    );

    /**
     * Sends no body and takes no device argument. Only the course id is given, so the device being
     * activated is not named by this call.
     */
    @POST("courses/{course}/access-plans/devices/activate")
    Object activateAccessPlanDevice(
            @Path("course") String courseId,
            Continuation<? super Unit> continuation
    );

    /**
     * Removes a device activation by its int activationId under the course.
     */
    @DELETE("courses/{course}/access-plans/devices/{activationId}")
    Object removeAccessPlanDevice(
            @Path("course") String courseId,
            @Path("activationId") int activationId,
            Continuation<? super Unit> continuation
    );
    /** Course access plans and device activation **/


    /** Files and uploads **/
    @Multipart
    @POST("users/me/avatar")
    Object uploadAvatar(
            @Part MultipartBody.Part avatar,
            Continuation<? super GetUserProfileDto> continuation
    );

    @DELETE("users/me/avatar")
    Object deleteAvatar(Continuation<? super GetUserProfileDto> continuation);

    /**
     * Although it only reads status, this is a multipart POST. The RequestBody becomes a form-data
     * part named upload_key, and the upload is picked by the uuid in the path.
     */
    @Multipart
    @POST("file/upload/{uuid}/status")
    Object getUploadStatus(
            @Path("uuid") String uuid,
            @Part("upload_key") RequestBody uploadKey,
            Continuation<? super UploadFileStatusDto> continuation
    );

    /**
     * Uses the same uuid path and upload_key part as getUploadStatus, but on the cancel route, and
     * resumes with no value.
     */
    @Multipart
    @POST("file/upload/{uuid}/cancel")
    Object cancelUpload(
            @Path("uuid") String uuid,
            @Part("upload_key") RequestBody uploadKey,
            Continuation<? super Unit> continuation
    );
    /** Files and uploads **/


    /** Payments and checkout **/
    @GET("payment/drivers")
    Object getPaymentDrivers(Continuation<? super GetPaymentDriversDto> continuation);

    /**
     * getPaymentDrivers above takes no argument. Here both query values are boxed or String, so a
     * null driver or a null enteredAmount is left out of the URL. A Long of 5000, for example, is
     * sent as entered_amount=5000.
     */
    @GET("payment/pay/{order}")
    Object checkoutPayment(
            @Path("order") String orderHashId,
            @Query("driver") String driver,
            @Query("entered_amount") Long enteredAmount,
            Continuation<? super CheckoutPayResponseDto> continuation
    );
    /** Payments and checkout **/


    /** Wallet and charge **/
    @GET("wallet")
    Object getWalletBalance(Continuation<? super GetWalletBalanceDto> continuation);

    /**
     * Follows the same paging pattern as the room lists. page and per_page are always sent, while
     * each null filter or sort is dropped.
     */
    @GET("wallet/transactions")
    Object getWalletTransactions(
            @Query("page") int page,
            @Query("per_page") int perPage,
            @Query("sort") String sort,
            @Query("filter[type]") String filterType,
            @Query("filter[created_at_from]") String filterCreatedAtFrom,
            @Query("filter[created_at_to]") String filterCreatedAtTo,
            Continuation<? super GetWalletTransactionsDto> continuation
    );

    /**
     * Charging posts a ChargeWalletRequest and resumes with ChargeWalletDto. The balance read
     * above takes no arguments.
     */
    @POST("wallet/charge")
    Object chargeWallet(
            @Body ChargeWalletRequest body,
            Continuation<? super ChargeWalletDto> continuation
    );
    /** Wallet and charge **/


    /** Subscriptions **/
    @GET("subscription/plans")
    Object getSubscriptionPlans(Continuation<? super SubscriptionPlansResponseDto> continuation);

    @GET("subscription/me")
    Object getSubscriptionStatus(Continuation<? super SubscriptionStatusResponseDto> continuation);

    /**
     * getSubscriptionPlans and getSubscriptionStatus above take no arguments. Purchase is the only
     * subscription call with a body.
     */
    @POST("subscription/purchase")
    Object subscribe(
            @Body SubscriptionPurchaseRequest body,
            Continuation<? super SubscriptionPurchaseResponseDto> continuation
    );
    /** Subscriptions **/


    /** AI conversations **/
    @GET("ai/conversations")
    Object getAiConversations(
            @Query("page") int page,
            @Query("per_page") int perPage,
            Continuation<? super AiConversationListResponseDto> continuation
    );

    /**
     * Messages are read per conversation by its hash id, with the same page and per_page pair that
     * getAiConversations above uses on its own.
     */
    @GET("ai/conversations/{conversation}/messages")
    Object getAiMessages(
            @Path("conversation") String conversationHashId,
            @Query("page") int page,
            @Query("per_page") int perPage,
            Continuation<? super AiMessageListResponseDto> continuation
    );

    /**
     * Deletes a conversation by its hash id. checkAppVersion after it sends platform and version
     * as query strings, and drops either one if it is null.
     */
    @DELETE("ai/conversations/{conversation}")
    Object deleteAiConversation(
            @Path("conversation") String conversationHashId,
            Continuation<? super Unit> continuation
    );
    /** AI conversations **/


    /** App version **/
    @GET("version/check")
    Object checkAppVersion(
            @Query("platform") String platform,
            @Query("version") String version,
            Continuation<? super CheckAppVersionDto> continuation
    );
    /** App version **/
}
