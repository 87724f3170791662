/*
 * Wraps a Tesseract engine behind the OCR engine interface. A caller sets an image, can narrow it
 * to a region of interest, and then reads raw text, glyph boxes or per-region results. The engine
 * instance is created on the first image and reused after that, being cleared before each later
 * image. Region processing either collects regex matches from the recognized text or walks the
 * engine's result iterator word by word, and stores the results and the mean confidence on the
 * region.
 */
package com.zenrivik.tesseract;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;

import com.zenrivik.MobiFlowException;
import com.zenrivik.controllers.imageanalyze.OCRProcess;
import com.zenrivik.micr.TISOCRRegion;
import com.zenrivik.micr.TISOCRResult;
import com.zenrivik.util.TISOCRUtils;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TISOCRProcess implements OCRProcess.TISOCREngineProcessable {
    /**
     * Null until the first setImage and again after release; setROI, getLettersRect, getText and
     * processRegion dereference it unchecked, so setImage must come first.
     */
    private TessBaseAPI tesseractApiInstance;

    @Override
    public void ensureFiles(Context context) throws MobiFlowException.NoTrainDataException {
        /**
         *  Check if train data file is valid
         */
        TISOCRUtils.ensureTrainData(context);
    }

    @Override
    public void setImage(byte[] imageBytes) {
        Bitmap bitmap = null;
        if(tesseractApiInstance == null) {
            bitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
            tesseractApiInstance = TISOCRUtils.createTessBaseAPIWithBitmap(bitmap);
        } else {
            tesseractApiInstance.clear();
            bitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
            tesseractApiInstance.setImage(bitmap);
        }

        // The decoded bitmap is recycled once it has been handed to the engine; the null check
        // covers bytes that BitmapFactory could not decode.
        if(bitmap != null && !bitmap.isRecycled())
            bitmap.recycle();
    }

    @Override
    public void setROI(Rect ROI) {
        // Modes 1 and 6 are set per call, so whichever method ran last decides the mode for the
        // next recognition.
        tesseractApiInstance.setPageSegMode(1);
        tesseractApiInstance.setRectangle(ROI);
    }

    @Override
    public ArrayList<Rect> getLettersRect() {
        var connectedComponents = tesseractApiInstance.getConnectedComponents();
        ArrayList<Rect> lettersRect = connectedComponents.getBoxRects();
        // Only the native component set is recycled; the extracted box list is returned to the
        // caller.
        connectedComponents.recycle();
        return lettersRect;
    }

    /*****
     * Read all data within certain image.
     ******/
    @Override
    public String getText() {
        tesseractApiInstance.setPageSegMode(6);
        return tesseractApiInstance.getUTF8Text();
    }

    @Override
    public void processRegion(TISOCRRegion region) {
        tesseractApiInstance.setPageSegMode(1);

        if(region.getResultROI() != null) {
            tesseractApiInstance.setRectangle(region.getResultROI());
        }

        // When the region has no ROI, any rectangle set by an earlier setROI stays in effect.
        String recognizedText = tesseractApiInstance.getUTF8Text();

        if(region.getRegex() != null) {
            region.setResults(processEntireRegion(recognizedText, region.getRegex()));
        } else {
            region.setResults(processEntireRegion());
        }

        // The mean confidence covers the recognition just run, not the individual regex matches,
        // which carry 0.
        region.setRegionConfidence(tesseractApiInstance.meanConfidence());
    }

    @Override
    public void stopProcess() {
        try {
            if (tesseractApiInstance != null) {
                tesseractApiInstance.stop();
                // Any Throwable during shutdown is swallowed, so stopping never propagates an
                // error.
                tesseractApiInstance.clear();
                tesseractApiInstance.end();
            }
        } catch (Throwable ex) {
            //do nothing
        }
    }

    @Override
    public void release() {
        if (tesseractApiInstance != null) {
            tesseractApiInstance = null;
        }
    }

    private ArrayList<TISOCRResult> processEntireRegion(String recognizedText, String regex) {
        ArrayList<TISOCRResult> results = new ArrayList<>();

        Pattern pattern = Pattern.compile(regex);
        // Anchors would otherwise apply only to the whole text, so the text is split into pieces
        // and each piece yields at most one match; with ^\d+$ only pieces made wholly of digits
        // are kept.
        if(regex.contains("^") || regex.contains("$")) {
            String cleanUpRecognizedText = recognizedText.replace("$", "");
            String[] splitSymbols = OCRProcess.WORD_SPLIT_PATTERN.split(cleanUpRecognizedText);
            Matcher matcher = null;
            for(String str : splitSymbols) {
                matcher = pattern.matcher(str);
                if(matcher.find()) {
                    String result = matcher.group();
                    results.add(new TISOCRResult(result, null, 0));
                }
            }
        } else {
            // Unanchored patterns collect every non-overlapping match across the full text.
            Matcher matcher = pattern.matcher(recognizedText);
            while(matcher.find()) {
                String result = matcher.group();
                results.add(new TISOCRResult(result, null, 0));
            }
        }

        return results;
    }

    private ArrayList<TISOCRResult> processEntireRegion() {
        ArrayList<TISOCRResult> results = new ArrayList<>();

        ResultIterator resultIterator = tesseractApiInstance.getResultIterator();
        // iterate word by word
        int level = 3;
        // The current element is read before next is called, so the first word is recorded without
        // advancing first.
        do {
            String result = resultIterator.getUTF8Text(level);
            Rect wordRoi = resultIterator.getBoundingRect(level);
            float confidence = resultIterator.confidence(level);
            results.add(new TISOCRResult(result, wordRoi, confidence));
        } while (resultIterator.next(level));
        // Frees the native iterator once the loop has finished.
        resultIterator.delete();

        return results;
    }
}
