/*
 * Turns a matched pair of '~' delimiter runs into strikethrough. delimiterUse decides whether an
 * opener and closer qualify. process then wraps the nodes between them in a StrikethroughNode and
 * places it right after the opener.
 */
package markdown.strikethrough;

import tree.LinkedNode;

import extension.StrikethroughNode;

import delimiters.DelimiterEntry;

import nodes.TextNode;

import processors.DelimiterHandler;

public final class StrikethroughDelimiterProcessor implements DelimiterHandler {
    @Override // processors.DelimiterHandler
    public final char openingCharacter() {
        return '~';
    }

    @Override // processors.DelimiterHandler
    public final void process(TextNode textNode, TextNode textNode2, int i) {
        // move everything between the two delimiters into a new node, then insert it after the opener
        StrikethroughNode strikethroughNode = new StrikethroughNode();
        LinkedNode linkedNode = textNode.next;
        // The next sibling is read before appendChild so the walk follows the original chain. If
        // the closer is never reached, every later sibling is moved.
        while (linkedNode != null && linkedNode != textNode2) {
            LinkedNode linkedNode2 = linkedNode.next;
            strikethroughNode.appendChild(linkedNode);
            linkedNode = linkedNode2;
        }
        strikethroughNode.unlink();
        // After the moves, the opener's next is the closer, or null. The new node is spliced in
        // between and becomes the parent's lastChild when nothing follows it.
        LinkedNode linkedNode3 = textNode.next;
        strikethroughNode.next = linkedNode3;
        if (linkedNode3 != null) {
            linkedNode3.previous = strikethroughNode;
        }
        strikethroughNode.previous = textNode;
        textNode.next = strikethroughNode;
        LinkedNode linkedNode4 = textNode.parent;
        strikethroughNode.parent = linkedNode4;
        if (strikethroughNode.next == null) {
            linkedNode4.lastChild = strikethroughNode;
        }
    }

    @Override // processors.DelimiterHandler
    public final int delimiterUse(DelimiterEntry delimiterRun, DelimiterEntry delimiterRun2) {
        // Both runs need at least two tildes. For '~~a~~' each side gives up 2; for '~a~' the
        // result is 0 and no strikethrough is made.
        return (delimiterRun.length < 2 || delimiterRun2.length < 2) ? 0 : 2;
    }

    @Override // processors.DelimiterHandler
    public final int minLength() {
        return 2;
    }

    @Override // processors.DelimiterHandler
    public final char closingCharacter() {
        return '~';
    }
}
