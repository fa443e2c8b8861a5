/*
 * Wraps one of two extractors, chosen by bit 0 of the flags, and forwards init, seek, release and
 * read to it. With the bit set it uses a single-sample extractor for "image/heif" and sniffs
 * through ApiCallHelper.checkFileType with false. Otherwise it uses HeicExtractor, whose own sniff
 * passes true.
 */
package app.media.heic;

import extractors.DefaultExtractorInput;
import extractors.Extractor;
import extractors.ExtractorInput;
import extractors.ExtractorOutput;
import extractors.PositionHolder;
import extractors.SingleSampleExtractor;

import helpers.ApiCallHelper;

import java.io.EOFException;
import java.io.IOException;

public final class ContainerExtractor implements Extractor {

    public final Extractor delegate;
    public final boolean isHeif;

    public ContainerExtractor(int flags) {
        super();

        this.isHeif = (flags & 1) != 0;

        if (this.isHeif) {
            this.delegate = new SingleSampleExtractor("image/heif", -1, -1);
        } else {
            this.delegate = new HeicExtractor();
        }
    }

    @Override
    public final void init(ExtractorOutput extractorOutput) {
        this.delegate.init(extractorOutput);
    }

    @Override
    public final void seek(long position, long time) {
        this.delegate.seek(position, time);
    }

    @Override
    public final void release() {
        this.delegate.release();
    }

    @Override
    public final boolean sniff(ExtractorInput extractorInput) throws EOFException {
        // The input must be a DefaultExtractorInput, because it is cast before the check.
        if (this.isHeif) {
            return ApiCallHelper.checkFileType((DefaultExtractorInput) extractorInput, false);
        }

        return this.delegate.sniff(extractorInput);
    }

    @Override
    public final int read(ExtractorInput extractorInput, PositionHolder positionHolder) throws IOException {
        return this.delegate.read(extractorInput, positionHolder);
    }
}
