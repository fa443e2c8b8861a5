/*
 * Builds a table block from header texts, column alignments and raw row lines. The constructor
 * receives the headers and alignments, tryContinue keeps the block open, and addLine collects the
 * lines. parseInlines then turns all of this into a head section and an optional body section
 * under builder, which getBlock returns. The number of header entries fixes the column count for
 * every row.
 */
package app.markdown.tables;

import blockparsing.BlockContinue;
import blockparsing.ParserState;

import blocks.Block;

import inlines.InlineParser;

import nodes.LinkedNode;

import parserbase.BlockParserBase;

import tablenodes.CellAlignment;
import tablenodes.TableBlock;
import tablenodes.TableBody;
import tablenodes.TableCell;
import tablenodes.TableHead;
import tablenodes.TableRow;

import java.util.ArrayList;

public final class MarkdownTableParser extends BlockParserBase {

    /**
     * Root node that getBlock returns and that parseInlines fills with the head and body sections.
     */
    public final TableBlock builder = new TableBlock();
    /**
     * Raw body lines in arrival order; they are split into cells only in parseInlines.
     */
    public final ArrayList<CharSequence> lines = new ArrayList();
    /**
     * True until the first addLine call, which clears it.
     */
    public boolean skipHeader = true;
    /**
     * Per-column entries cast to CellAlignment; a list shorter than the headers leaves the extra
     * columns without an alignment set.
     */
    public final ArrayList alignments;
    /**
     * Raw header texts, cast to String; the list's size is the column count.
     */
    public final ArrayList headers;

    public MarkdownTableParser(ArrayList alignments, ArrayList headers) {
        super();
        this.alignments = alignments;
        this.headers = headers;
    }

    // Splits a row on '|' characters that are not escaped with a backslash.
    public static ArrayList splitRow(CharSequence content) {
        // Trimming first means leading spaces cannot hide a leading '|'. Only that one pipe is
        // removed, so "||a" still gives an empty first column and then "a".
        String line = content.toString().trim();

        if (line.startsWith("|")) {
            line = line.substring(1);
        }

        ArrayList<String> columns = new ArrayList<>();
        StringBuilder currentColumn = new StringBuilder();

        for (int i = 0; i < line.length(); i++) {
            char c = line.charAt(i);

            if (c == '\\') {
                // A backslash before '|' yields a literal '|' and consumes both characters, so
                // "a\|b" stays the single column "a|b"; any other backslash is kept as is.
                if (i + 1 < line.length() && line.charAt(i + 1) == '|') {
                    currentColumn.append('|');
                    i++;
                } else {
                    currentColumn.append(c);
                }
            } else if (c == '|') {
                columns.add(currentColumn.toString());
                currentColumn.setLength(0);
            } else {
                currentColumn.append(c);
            }
        }

        // An empty final column is dropped, so a trailing '|' adds no column: "| a | b |" yields "
        // a " and " b ".
        if (currentColumn.length() > 0) {
            columns.add(currentColumn.toString());
        }

        return columns;
    }

    // The first line passed in is skipped; the rest are kept as body rows.
    @Override
    public final void addLine(CharSequence content) {
        if (this.skipHeader) {
            this.skipHeader = false;
        } else {
            this.lines.add(content);
        }
    }

    @Override
    public final Block getBlock() {
        return this.builder;
    }

    @Override
    public final void parseInlines(InlineParser blockTokens) {
        // Header cells get header = true and body cells do not; both take the alignment at their
        // column index when one exists.
        int columns = this.headers.size();

        LinkedNode tableNode = new TableHead();
        this.builder.append(tableNode);

        LinkedNode headerRowNode = new TableRow();
        tableNode.append(headerRowNode);

        for (int i = 0; i < columns; i++) {
            String headerText = (String) this.headers.get(i);

            TableCell cellNode = new TableCell();

            if (i < this.alignments.size()) {
                cellNode.alignment = (CellAlignment) this.alignments.get(i);
            }

            blockTokens.parse(headerText.trim(), cellNode);
            cellNode.header = true;
            headerRowNode.append(cellNode);
        }

        LinkedNode bodySection = null;

        // Short rows are padded with empty text and cells past the column count are dropped; with
        // two headers, the line "x" gives the cells "x" and "".
        for (CharSequence line : lines) {
            ArrayList cells = splitRow(line);

            LinkedNode rowNode = new TableRow();

            for (int i = 0; i < columns; i++) {
                String cellText = i < cells.size()
                        ? (String) cells.get(i)
                        : "";

                TableCell cellNode = new TableCell();

                if (i < this.alignments.size()) {
                    cellNode.alignment = (CellAlignment) this.alignments.get(i);
                }

                blockTokens.parse(cellText.trim(), cellNode);
                rowNode.append(cellNode);
            }

            // The body section is created on the first body row, so a table with no body lines has
            // only a head.
            if (bodySection == null) {
                bodySection = new TableBody();
                this.builder.append(bodySection);
            }

            bodySection.append(rowNode);
        }
    }

    @Override
    public final BlockContinue tryContinue(ParserState lineInfo) {
        // Any line holding '|' anywhere, escaped or not, continues the block at the current index;
        // a line without one returns null.
        if (lineInfo.line.toString().contains("|")) {
            return BlockContinue.atIndex(lineInfo.index);
        } else {
            return null;
        }
    }
}
