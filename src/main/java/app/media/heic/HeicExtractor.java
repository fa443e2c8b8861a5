/*
 * Walks a file's top-level atoms until it meets the atom type the read loop tests for, then hands
 * that atom's payload to a nested Mp4Extractor. read loops over state: 0 reads an atom header and,
 * for the wanted atom, declares an image track; 1 skips the payload of any other atom; 2 sniffs
 * the payload with the nested parser; 3 forwards reads to it; 4 means finished. init must run
 * before read, since output is used to declare and end tracks.
 */
package app.media.heic;

import app.compat.Request;

import extractors.DefaultExtractorInput;
import extractors.Extractor;
import extractors.ExtractorInput;
import extractors.ExtractorOutput;
import extractors.PositionHolder;
import extractors.TrackOutput;
import extractors.UnseekableSeekMap;

import helpers.ApiCallHelper;

import mediacommon.FormatBuilder;
import mediacommon.Metadata;
import mediacommon.MetadataEntry;
import mediacommon.MimeTypeUtil;
import mediacommon.ParserException;

import mediautil.HashCombiner;
import mediautil.ParsableByteArray;

import mp4.Mp4Extractor;

import parserdefaults.DefaultParsers;

import photometadata.MotionPhotoEntry;

public final class HeicExtractor implements Extractor {
    public int atomType;
    public ExtractorOutput output;
    /**
     * Sixteen bytes hold an 8-byte header plus the 64-bit size that follows it when the size field
     * is 1.
     */
    public final ParsableByteArray scratch = new ParsableByteArray(16);
    public int state = 0;
    public long atomSize;
    /**
     * File position just after the wanted atom's header; -1 until that atom is found.
     */
    public long mediaStartOffset = -1;
    /**
     * Bytes of the current header already read; 0 means the next header has not yet been read.
     */
    public int headerSize;
    public Request sampleReader;
    public DefaultExtractorInput input;
    public Mp4Extractor atomParser;

    @Override
    public final void init(ExtractorOutput extractorOutput) {
        this.output = extractorOutput;
    }

    @Override
    public final void seek(long position, long time) {
        // A seek to the start resets the scan and drops the nested parser. Other positions are
        // forwarded only in state 3 and are ignored in every other state.
        if (position == 0) {
            this.state = 0;
            this.headerSize = 0;
            this.mediaStartOffset = -1;
            if (this.atomParser != null) {
                this.atomParser = null;
            }
        } else if (this.state == 3) {
            this.atomParser.seek(position, time);
        }
    }

    @Override
    public final void release() {
        if (this.atomParser != null) {
            this.atomParser = null;
        }
    }

    @Override
    public final boolean sniff(ExtractorInput extractorInput) {
        return ApiCallHelper.checkFileType((DefaultExtractorInput) extractorInput, true);
    }

    @Override
    public final int read(ExtractorInput extractorInput, PositionHolder positionHolder) throws ParserException {
        while (true) {
            switch (this.state) {
                case 0:
                    if (this.headerSize == 0) {
                        // With end of input allowed, a false return means the file ended before
                        // another header, which ends the tracks and returns -1.
                        if (!((DefaultExtractorInput) extractorInput).readFully(this.scratch.data, 0, 8, true)) {
                            endTracksUnseekable();
                            return -1;
                        }
                        this.headerSize = 8;
                        this.scratch.setPosition(0);
                        this.atomSize = this.scratch.readUnsignedInt();
                        this.atomType = this.scratch.readInt();
                    }
                    // A size of 1 means the real size is in the next 8 bytes, read into scratch at
                    // offset 8, which makes the header 16 bytes.
                    if (this.atomSize == 1) {
                        ((DefaultExtractorInput) extractorInput).readFully(this.scratch.data, 8, 8, false);
                        this.headerSize += 8;
                        this.atomSize = this.scratch.readUnsignedLongToLong();
                    }
                    // 'mpvd' atom
                    if (this.atomType == 1836086884) {
                        long l = ((DefaultExtractorInput) extractorInput).position;
                        this.mediaStartOffset = l;
                        // Payload length excludes the header: a 24-byte atom with an 8-byte header
                        // gives 16. The entry records the atom start (l - headerSize), the payload
                        // start and this length.
                        long l2 = this.atomSize - this.headerSize;

                        MotionPhotoEntry seekMap = new MotionPhotoEntry(0L, l - this.headerSize, -9223372036854775807L, l, l2);
                        TrackOutput trackOutput = output.track(1024, 4);

                        FormatBuilder format = new FormatBuilder();
                        format.sampleMimeType = MimeTypeUtil.normalize("image/heic");
                        MetadataEntry[] metadata = new MetadataEntry[]{seekMap};
                        format.metadata = new Metadata(metadata);
                        HashCombiner.setFormat(format, trackOutput);
                        this.state = 2;
                    } else {
                        this.state = 1;
                    }
                    break;

                case 1:
                    // Skips the rest of the atom; a 1000-byte atom with a 16-byte header skips 984
                    // bytes before the next header is read.
                    int i2 = (int) (this.atomSize - this.headerSize);
                    ((DefaultExtractorInput) extractorInput).skipFully(i2, false);
                    this.headerSize = 0;
                    this.state = 0;
                    break;

                case 2:
                    // Created once and reused until a seek to 0 or release clears it.
                    if (this.atomParser == null) {
                        this.atomParser = new Mp4Extractor(DefaultParsers.DEFAULT_FACTORY, 8);
                    }

                    this.sampleReader = new Request((DefaultExtractorInput) extractorInput, this.mediaStartOffset);

                    // If the nested parser rejects the payload, the tracks are ended and the
                    // loop's next pass returns -1 from state 4.
                    if (this.atomParser.sniff(this.sampleReader)) {
                        this.atomParser.init(new Request(5, this.mediaStartOffset, this.output));
                        this.state = 3;
                    } else {
                        endTracksUnseekable();
                    }
                    break;

                case 3:
                    // The reader is rebuilt whenever a different input object arrives; input is
                    // still null on the first pass, so that pass replaces the reader built in
                    // state 2.
                    if (this.sampleReader == null || extractorInput != this.input) {
                        this.input = (DefaultExtractorInput) extractorInput;
                        this.sampleReader = new Request(this.input, this.mediaStartOffset);
                    }

                    int result = this.atomParser.read(this.sampleReader, positionHolder);
                    // For result 1, the position the nested parser set is shifted by the same
                    // offset the reader was built with.
                    if (result == 1) {
                        positionHolder.position += this.mediaStartOffset;
                    }

                    return result;

                case 4:
                    return -1;

                default:
                    throw new IllegalStateException();
            }
        }
    }

    /**
     * Later reads return -1 from state 4 until a seek to 0 resets the state.
     */
    private void endTracksUnseekable() {
        this.output.endTracks();
        this.output.seekMap(new UnseekableSeekMap(-9223372036854775807L));
        this.state = 4;
    }
}
