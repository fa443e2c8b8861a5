/*
 * Declares the Retrofit HTTP endpoints for uploading file chunks, creating courses and
 * instructors, updating a course's institute and instructors, and opening an AI chat stream. Every
 * method takes a trailing Continuation and returns Object, which is how Kotlin suspend functions
 * look from Java, so callers run them from coroutines and receive the DTO, Unit or ResponseBody as
 * the result.
 */
package app.api;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import net.ralterex.medad.data.source.remote.model.AiChatRequest;
import net.ralterex.medad.data.source.remote.model.CourseDetailsDto;
import net.ralterex.medad.data.source.remote.model.UploadChunkDto;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Streaming;

public interface ContentApiService {

    /**
     * Sends one chunk as multipart form data to the upload path for uuid, with upload_key and
     * chunk_number as separate text parts next to the file part.
     */
    @Multipart
    @POST("file/upload/{uuid}/chunk")
    Object uploadChunk(
        @Path("uuid") String uuid,
        @Part("upload_key") RequestBody uploadKey,
        @Part("chunk_number") RequestBody chunkNumber,
        @Part MultipartBody.Part chunk,
        Continuation<? super UploadChunkDto> continuation
    );

    /**
     * The parts arrive as a prebuilt list, so the caller decides every field name and value.
     */
    @Multipart
    @POST("courses")
    Object createCourse(@Part List<MultipartBody.Part> parts, Continuation<? super CourseDetailsDto> continuation);

    /**
     * This is a POST that carries a _method text part; the value the caller passes there is sent
     * as-is next to title and the logo file part.
     */
    @Multipart
    @POST("courses/{course}/institute")
    Object updateInstitute(
        @Path("course") String courseId,
        @Part("_method") RequestBody methodValue,
        @Part("title") RequestBody instituteName,
        @Part MultipartBody.Part logo,
        Continuation<? super Unit> continuation
    );

    /**
     * Uses the same POST-with-_method form as updateInstitute, addressed by both course and
     * instructor ids; about is sent under the part name biography.
     */
    @Multipart
    @POST("courses/{course}/instructors/{instructor}")
    Object updateInstructor(@Path("course") String courseId,
                            @Path("instructor") String instructorId,
                            @Part("_method") RequestBody methodValue,
                            @Part("name") RequestBody name,
                            @Part("headline") RequestBody headline,
                            @Part("biography") RequestBody about,
                            @Part MultipartBody.Part avatar,
                            Continuation<? super Unit> continuation
    );

    /**
     * Differs from updateInstructor only in posting to the instructors collection, with no
     * instructor id and no _method part.
     */
    @Multipart
    @POST("courses/{course}/instructors")
    Object createInstructor(@Path("course") String courseId,
                            @Part("name") RequestBody name,
                            @Part("headline") RequestBody headline,
                            @Part("biography") RequestBody about,
                            @Part MultipartBody.Part avatar,
                            Continuation<? super Unit> continuation
    );

    @Streaming
    @Headers("Accept: text/event-stream")
    @POST("ai/chat")
    Object streamAiChat(@Body AiChatRequest body, Continuation<? super ResponseBody> continuation);

}
