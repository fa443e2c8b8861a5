/*
 * Collects UiEvent results from a paged load and writes them into the AssistantViewModel held in
 * owner, with mode choosing which list the events belong to. A SuccessResult updates the
 * end-reached flag from the page counter and totalPages, then publishes the data; an ErrorResult
 * publishes an ErrorState unless its error is Unauthorized; any other event throws. emit never
 * suspends and returns Unit whenever it returns normally.
 */
package app.viewmodel;

import app.base.ErrorState;
import app.base.SuccessState;
import app.core.BaseViewModel;
import app.model.AiConversationListResponse;
import app.model.AiMessage;
import app.model.AiMessageListResponse;
import app.model.ApiError;
import app.model.ItemKind;
import app.model.Unauthorized;
import app.result.ErrorResult;
import app.result.SuccessResult;
import app.result.UiEvent;
import app.ui.callbacks.CollectionUtils;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;
import java.util.ArrayList;
import app.coroutine.InvalidStateException;
import kotlin.Unit;

public final class StateReducer implements FlowCollector {
    // 0 reduces conversation list results, any other value message list results
    public final int mode;
    public final AssistantViewModel owner;

    public StateReducer(AssistantViewModel owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        AssistantViewModel viewState = this.owner;
        switch (this.mode) {
            case 0:
                UiEvent uiEvent = (UiEvent) obj;
                if (uiEvent instanceof SuccessResult) {
                    AiConversationListResponse aiConversationListResponse =
                            (AiConversationListResponse) ((SuccessResult) uiEvent).getData();
                    // Compares the view model's current page with totalPages from the response:
                    // page 3 of 3 sets the flag true, page 2 of 3 sets it false.
                    viewState.conversationsEndReached =
                            viewState.conversationPage
                                    >= aiConversationListResponse.totalPages;
                    viewState.conversationsState.setValue(null, new SuccessState(aiConversationListResponse.conversations));
                } else if (uiEvent instanceof ErrorResult) {
                    Object obj3 = ((ErrorResult) uiEvent).getError();
                    // An Unauthorized error leaves conversationsState as it was; any other error
                    // is cast to ApiError for toErrorMessageState, so an error of another type
                    // throws ClassCastException.
                    if (!(obj3 instanceof Unauthorized)) {
                        viewState.conversationsState.setValue(null, new ErrorState(BaseViewModel.toErrorMessageState((ApiError) obj3)));
                    }
                } else {
                    // Only SuccessResult and ErrorResult are handled; any other UiEvent makes emit
                    // throw InvalidStateException.
                    throw new InvalidStateException(0);
                }
                return Unit.INSTANCE;
            default:
                Unit unit = Unit.INSTANCE;
                UiEvent uiEvent2 = (UiEvent) obj;
                if (uiEvent2 instanceof SuccessResult) {
                    AiMessageListResponse aiMessageListResponse =
                            (AiMessageListResponse) ((SuccessResult) uiEvent2).getData();
                    // Same rule as the conversation branch, using messagePage against this
                    // response's totalPages.
                    viewState.messagesEndReached =
                            viewState.messagePage
                                    >= aiMessageListResponse.totalPages;
                    Iterable<AiMessage> list = (Iterable<AiMessage>) aiMessageListResponse.messages;
                    ArrayList<ChatMessageUiModel> messages = new ArrayList(CollectionUtils.collectionSizeOrDefault(list, 10));
                    for (AiMessage aiMessage : list) {
                        // Each message becomes a ChatMessageUiModel with its id as text, marked as
                        // from the user only when role is ItemKind.USER; both trailing flags start
                        // false.
                        messages.add(
                                new ChatMessageUiModel(
                                        String.valueOf(aiMessage.id),
                                        aiMessage.content,
                                        aiMessage.role
                                                == ItemKind.USER,
                                        false, false
                                )
                        );
                    }
                    // The mapped list goes to messagesFlow, while messagesState only gets a
                    // SuccessState of Unit, unlike the conversation branch, which puts the list
                    // itself in its state.
                    viewState.messagesFlow.setValue(null, messages);
                    viewState.messagesState.setValue(null, new SuccessState(unit));
                } else if (uiEvent2 instanceof ErrorResult) {
                    Object obj4 = ((ErrorResult) uiEvent2).getError();
                    // As above, Unauthorized errors leave messagesState unchanged.
                    if (!(obj4 instanceof Unauthorized)) {
                        viewState.messagesState
                                .setValue(null, new ErrorState(BaseViewModel.toErrorMessageState((ApiError) obj4)));
                    }
                } else {
                    throw new InvalidStateException(0);
                }
                return unit;
        }
    }
}
