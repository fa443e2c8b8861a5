package text.delimiter;

import node.TextNode;

import eb.e_2;

import kb.a_2;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.ListIterator;

/**
 * Processors are tried from the largest minimum length down; a call goes to the first whose
 * minimum is not above the run length.
 */
public final class DelimiterRegistry implements a_2 {

  public final char delimiterChar;

  public int minLength = 0;

  // Kept in descending order of minimum length.
  public final LinkedList processors = new LinkedList();

  public DelimiterRegistry(char c) {
    delimiterChar = c;
  }

  @Override
  public final char a() {
    return delimiterChar;
  }

  @Override
  public final void b(TextNode openingNode, TextNode closingNode, int i) {
    a_2 processor;
    LinkedList<a_2> linkedList = processors;
    Iterator<a_2> it = linkedList.iterator();
    // If no processor fits, the first (largest minimum) is used. An empty list makes getFirst
    // throw NoSuchElementException.
    while (true) {
      if (it.hasNext()) {
        a_2 candidate = (a_2) it.next();
        if (candidate.d() <= i) {
          processor = candidate;
          break;
        }
      } else {
        processor = (a_2) linkedList.getFirst();
        break;
      }
    }
    processor.b(openingNode, closingNode, i);
  }

  @Override
  public final int c(e_2 delimiterRun, e_2 delimiterRun2) {
    a_2 processor;
    // The processor is chosen by delimiterRun.g alone; delimiterRun2 is only passed on.
    int i = delimiterRun.g;
    LinkedList<a_2> linkedList = processors;
    Iterator<a_2> it = linkedList.iterator();
    while (true) {
      if (it.hasNext()) {
        a_2 candidate = (a_2) it.next();
        if (candidate.d() <= i) {
          processor = candidate;
          break;
        }
      } else {
        processor = (a_2) linkedList.getFirst();
        break;
      }
    }
    return processor.c(delimiterRun, delimiterRun2);
  }

  @Override
  public final int d() {
    return minLength;
  }

  @Override
  public final char e() {
    return delimiterChar;
  }

  public final void addProcessor(a_2 processor) {
    int processorMinLength = processor.d();
    LinkedList<a_2> linkedList = processors;
    ListIterator<a_2> listIterator = linkedList.listIterator();

    // The new processor goes before the first entry with a smaller minimum. For example, minimums
    // 3,1 plus a new 2 become 3,2,1.
    while (listIterator.hasNext()) {
      int length = ((a_2) listIterator.next()).d();
      if (processorMinLength > length) {
        listIterator.previous();
        listIterator.add(processor);
        return;
      } else if (processorMinLength == length) {
        // The list is left unchanged when the exception is thrown.
        throw new IllegalArgumentException("Cannot add two delimiter processors for char '" + delimiterChar + "' and minimum length " + processorMinLength);
      }
    }
    // This is reached only when the new minimum is below every existing one, so minLength always
    // equals the last, smallest entry.
    linkedList.add(processor);
    minLength = processorMinLength;
  }

}
