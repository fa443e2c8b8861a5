/*
 * Builds the rendering span for one node kind. The kind fixed at construction picks the span type
 * in create, and kinds that need per-node data read it from the state's keyed values. Any kind
 * outside 0 to 9, such as 10 or -1, builds a ContentSpan from the node's text and style.
 */
package richtext.spans;

import navigation.NavDestinationHolder;

import render.CourseType;
import render.RenderContext;

import keys.ListType;
import keys.SpanKeys;

import spans.BulletSpan;
import spans.CodeBlockSpan;
import spans.ImageSpan;
import spans.IndentSpan;
import spans.LinkSpan;
import spans.NumberedSpan;
import spans.QuoteSpan;
import spans.SpacerSpan;

import content.ContentSpan;
import content.NodeKeys;
import content.StyleValue;
import content.TextRenderer;

import android.text.style.StrikethroughSpan;

public final class SpanFactory implements CourseType {
    public final int kind;

    public SpanFactory(int i) {
        this.kind = i;
    }

    @Override // render.CourseType
    public final Object create(RenderContext context, NavDestinationHolder state) {
        switch (this.kind) {
            case 0:
                return new QuoteSpan(context.spanContext, 0);
            case 1:
                return new CodeBlockSpan(context.spanContext);
            case 2:
                return new LinkSpan(context.spanContext);
            case 3:
                return new SpacerSpan(0);
            case 4:
                // LEVEL must hold an Integer here; if it is missing, the unboxing fails.
                return new IndentSpan(context.spanContext, ((Integer) SpanKeys.LEVEL.get(state)).intValue());
            case 5:
                return new ImageSpan(context.spanContext, (String) SpanKeys.LINK_TEXT.get(state), context.modeHelper);
            case 6:
                // Bullet lists pass the list number. Every other list type gets a numbered marker
                // made of the label, a period and a non-breaking space, so label 3 becomes "3."
                // followed by that space.
                return ListType.BULLET == SpanKeys.LIST_TYPE.get(state) ? new BulletSpan(context.spanContext, (Integer) SpanKeys.LIST_NUMBER.get(state)) : new NumberedSpan(context.spanContext, String.valueOf(SpanKeys.LIST_LABEL.get(state)).concat(".\u00A0"));
            case 7:
                return new SpacerSpan(1);
            case 8:
                return new QuoteSpan(context.spanContext, 1);
            case 9:
                // The platform strikethrough span needs neither the context nor the state.
                return new StrikethroughSpan();
            default:
                // a missing flag counts as false
                Object enabled = state.values.get(NodeKeys.ENABLED);
                return new ContentSpan(context.spanContext, new TextRenderer((String) NodeKeys.TEXT.get(state), context.nodeKeys, context.theme, (StyleValue) state.values.get(NodeKeys.STYLE)), 0, ((Boolean) (enabled != null ? enabled : Boolean.FALSE)).booleanValue());
        }
    }
}
