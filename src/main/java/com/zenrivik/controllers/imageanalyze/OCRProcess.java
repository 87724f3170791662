/*
 * Runs text recognition through a pluggable engine and turns the text of one region into a date,
 * an amount, a raw line or a custom-regex match. A caller first calls initWithInputImage, which
 * stores the engine, scan type, regex and region and hands the image to the engine as JPEG bytes.
 * It then calls process, which reads the engine's text and letter boxes and routes them to a
 * per-type helper. The helpers leave their outcome in the shared fields didRecognize,
 * extractedSentence and arrExtractedCharacterBoxes, so the single instance holds the result of one
 * pass at a time. processEntireImage instead lets the engine fill a list of regions directly.
 */
package com.zenrivik.controllers.imageanalyze;

import android.content.Context;
import android.graphics.Rect;

import geometry.BoundariesRect;

import com.zenrivik.MobiFlowException;
import com.zenrivik.micr.TISOCRRegion;
import com.zenrivik.util.FileUtils;

import java.util.ArrayList;
import java.util.List;

import org.opencv.core.Mat;

public class OCRProcess {
    private static final float MINIMUM_SCORE = 65;

    private static OCRProcess instance;

    private static final String TAG = OCRProcess.class.getSimpleName();
    /**
     * Matches a day, a month and a year, with numeric or English month-name months, in
     * day-month-year or month-day-year order. Day 31 and days 29 and 30 are accepted only with
     * months that have them, and 29 February only with leap years. Spaces may surround the
     * separators.
     */
    private static final java.util.regex.Pattern DATE_REGEX_PATTERN = java.util.regex.Pattern.compile("(?:(?:(?:31( ?)([/\\-. ])( ?)(?:0?[13578]|1[02]|(?i:Jan|Mar|May|Jul|Aug|Oct|Dec|January|March|July|August|October|December)))|(?:(?:29|30)( ?)([/\\-. ])( ?)(?:0?[1,3-9]|1[0-2]|(?i:Jan|Mar|Apr|May|Jun|Jul|Aug|Sep|Oct|Nov|Dec|January|March|April|June|July|August|September|October|November|December))))( ?)([/\\-. ])( ?)(?:(?:1[6-9]|[2-9]\\d)?\\d{2})|(?:29( ?)([/\\-. ])( ?)(?:0?2|(?i:Feb|February))( ?)([/\\-. ])( ?)(?:(?:1[6-9]|[2-9]\\d)?(?:0[48]|[2468][048]|[13579][26])|(?:(?:16|[2468][048]|[3579][26])00)))|(?:0?[1-9]|1\\d|2[0-8])( ?)([/\\-. ])( ?)(?:(?:0?[1-9]|(?i:Jan|Feb|Mar|Apr|May|Jun|Jul|Aug|Sep|January|February|March|April|June|July|August|September))|(?:1[0-2]|(?i:Oct|Nov|Dec|October|November|December)))( ?)([/\\-. ])( ?)(?:(?:1[6-9]|[2-9]\\d)?\\d{2}))|(?:(?:(?:31( ?)([/\\-. ])?( ?)(?i:Jan|Mar|May|Jul|Aug|Oct|Dec|January|March|July|August|October|December))|(?:(?:29|30)( ?)([/\\-. ])?( ?)(?i:Jan|Mar|Apr|May|Jun|Jul|Aug|Sep|Oct|Nov|Dec|January|March|April|June|July|August|September|October|November|December)))( ?)([/\\-. ])?( ?)(?:(?:1[6-9]|[2-9]\\d)?\\d{2})|(?:29( ?)([/\\-. ])?( ?)(?i:Feb|February)( ?)([/\\-. ])?( ?)(?:(?:1[6-9]|[2-9]\\d)?(?:0[48]|[2468][048]|[13579][26])|(?:(?:16|[2468][048]|[3579][26])00)))|(?:0?[1-9]|1\\d|2[0-8])( ?)([/\\-. ])?( ?)(?i:Jan|Feb|Mar|Apr|May|Jun|Jul|Aug|Sep|Oct|Nov|Dec|January|February|March|April|June|July|August|September|October|November|December)( ?)([/\\-. ])?( ?)(?:(?:1[6-9]|[2-9]\\d)?\\d{2}))|(?:(?:(?:(?:0?[13578]|1[02]|(?i:Jan|Mar|May|Jul|Aug|Oct|Dec|January|March|July|August|October|December))( ?)([/\\-. ])( ?)31)|(?:(?:0?[1,3-9]|1[0-2]|(?i:Jan|Mar|Apr|May|Jun|Jul|Aug|Sep|Oct|Nov|Dec|January|March|April|June|July|August|September|October|November|December))( ?)([/\\-. ])( ?)(?:29|30)))( ?)([/\\-. ,])( ?)(?:(?:1[6-9]|[2-9]\\d)?\\d{2})|(?:(?:0?2|(?i:Feb|February))( ?)([/\\-. ])( ?)29( ?)([/\\-. ,])( ?)(?:(?:1[6-9]|[2-9]\\d)?(?:0[48]|[2468][048]|[13579][26])|(?:(?:16|[2468][048]|[3579][26])00)))|(?:(?:0?[1-9]|(?i:Jan|Feb|Mar|Apr|May|Jun|Jul|Aug|Sep|January|February|March|April|June|July|August|September))|(?:1[0-2]|(?i:Oct|Nov|Dec|October|November|December)))( ?)([/\\-. ])( ?)(?:0?[1-9]|1\\d|2[0-8])( ?)([/\\-. ,])( ?)(?:(?:1[6-9]|[2-9]\\d)?\\d{2}))");
    /**
     * Whole-string match of an amount with thousands groups and exactly two decimals, in either
     * convention: "1.234,56" and "1,234.56" both match, while "1234.56" does not, because more
     * than three leading digits need a separator.
     */
    private static final java.util.regex.Pattern AMOUNT_REGEX_PATTERN = java.util.regex.Pattern.compile("(?:^\\d{1,3}(?:\\.\\d{3})*(?:,\\d{2}){1}$)|(?:^\\d{1,3}(?:,\\d{3})*(?:\\.\\d{2}){1}$)");
    /**
     * Splits on runs of whitespace, so several spaces or line breaks between two words give no
     * empty word between them.
     */
    public static final java.util.regex.Pattern WORD_SPLIT_PATTERN = java.util.regex.Pattern.compile("[\\s\\n\\r]+");


    private int scanType;
    private String customRegex;
    /**
     * Set by a pass when a match or a repeated raw line is found; cleared by initWithInputImage
     * and at the start of process.
     */
    boolean didRecognize;
    private TISOCREngineProcessable processable;
    /**
     * Region handed to the engine by process; it must be set through initWithInputImage before
     * process runs.
     */
    private BoundariesRect roi;

    private OCRProcess() {
    }

    /**
     * Creates the single instance lazily under the class lock, so two threads cannot each build
     * one; all callers then share its result fields.
     */
    public static OCRProcess getInstance() {
        synchronized (OCRProcess.class) {
            if (instance == null)
                instance = new OCRProcess();
        }
        return instance;
    }


    private String lastDetectedWord = "";
    private List<String> lastDetectedText = new ArrayList<String>();
    /**
     * Number of recent raw lines that processRawText keeps for comparing against a new line.
     */
    private int maxRecognitionForComparing = 5;


    /**
     * Text of the last pass: the matched part for date, amount and custom scans, or the trimmed
     * line for raw scans.
     */
    String extractedSentence = "";
    ArrayList<Rect> arrExtractedCharacterBoxes = new ArrayList<>();

    private void processAmountText(String text, ArrayList<Rect> boxes) {
        // Dropping "$" lets "$1,234.56" reach the anchored amount pattern as "1,234.56"; matching
        // then goes word by word, because that pattern must match a whole string.
        text = text.replace("$", "");
        processTextLine(text, AMOUNT_REGEX_PATTERN, boxes, true);
    }

    private void processCustomText(String text, String regex, ArrayList<Rect> boxes) {
        text = text.replace("$", "");
        // The pattern is compiled on every pass from customRegex, which must be non-null for scan
        // type 3. A regex containing ^ or $ is tried per word, as amounts are, because its anchors
        // would otherwise have to fit the whole line.
        processTextLine(text, java.util.regex.Pattern.compile(regex), boxes, regex.contains("^") || regex.contains("$"));
    }


    private void processDateString(String text, ArrayList<Rect> boxes) {
        processTextLine(text, DATE_REGEX_PATTERN, boxes, false);

        if (didRecognize) {
            // Rewrites every separator to the trimmed first one found: for "12 / 05-2020" the
            // first match is " / ", the delimiter is "/" and the result is "12/05/2020". A first
            // separator made only of spaces trims to empty and falls back to one space.
            java.util.regex.Matcher matcher = java.util.regex.Pattern.compile("( ?)([/\\-. ])( ?)").matcher(extractedSentence);
            if (matcher.find()) {
                String delimiter = matcher.group().trim();
                if (delimiter.length() == 0)
                    delimiter = " ";
                extractedSentence = matcher.replaceAll(delimiter);
            }
        }

    }

    private void processRawText(String extractedSentence, ArrayList<Rect> arrExtractedCharacterBoxes) {
        extractedSentence = extractedSentence.trim();

        // The boxes are stored even when the line is too short to count.
        this.arrExtractedCharacterBoxes = arrExtractedCharacterBoxes;
        // A raw line counts as recognized only when the same trimmed text, longer than two
        // characters, was also returned by one of the kept earlier passes, so a line must repeat
        // across frames before it is accepted.
        if (extractedSentence.length() > 2) {
            this.extractedSentence = extractedSentence;
            for (String lastString : lastDetectedText) {
                if (this.extractedSentence.equals(lastString)) {
                    didRecognize = true;
                }
            }
            if (lastDetectedText.size() >= maxRecognitionForComparing) {
                // Trims the history to one below the limit before adding: with 5 kept, lastIndex
                // is 1, the oldest entry is dropped, and the new line brings the count back to 5.
                int lastIndex = lastDetectedText.size() - maxRecognitionForComparing + 1;
                if (lastIndex > 0)
                    lastDetectedText.subList(0, lastIndex).clear();
            }
            lastDetectedText.add(this.extractedSentence);
        } else {
            // A short line clears the result, but the history keeps its entries.
            lastDetectedWord = "";
            this.extractedSentence = "";
        }
    }

    private void processTextLine(String extractedSentence, java.util.regex.Pattern pattern, ArrayList<Rect> arrExtractedCharacterBoxes, boolean handleWordByWord) {
        // Lines of two characters or fewer still go through matching but report no boxes.
        if (extractedSentence.length() > 2) {
            this.arrExtractedCharacterBoxes = arrExtractedCharacterBoxes;
        } else {
            this.arrExtractedCharacterBoxes = new ArrayList<>();
        }
        this.extractedSentence = extractedSentence;

        if (handleWordByWord) {
            String[] words = WORD_SPLIT_PATTERN.split(extractedSentence); // Use regex to match whitespace characters
            // The first word that contains a match wins and ends the pass. For "Total 1,234.56",
            // "Total" fails and "1,234.56" matches.
            for (String word : words) {
                java.util.regex.Matcher matcher = pattern.matcher(word);
                if (matcher.find()) {
                    this.extractedSentence = matcher.group();
                    didRecognize = true;
                    return;
                }
            }
        } else {
            // Without word splitting, find takes the first match anywhere in the line. With no
            // match, extractedSentence keeps the whole line and didRecognize keeps its earlier
            // value.
            java.util.regex.Matcher matcher = pattern.matcher(extractedSentence);
            if (matcher.find()) {
                this.extractedSentence = matcher.group();
                didRecognize = true;
            }
        }
    }

    void initWithInputImage(Context context, Mat image, int scanType, String customRegex, BoundariesRect roi, TISOCREngineProcessable processable) throws UnsatisfiedLinkError, NoClassDefFoundError, MobiFlowException.NoTrainDataException {
        // Without a context or an engine, the call does nothing and leaves the earlier state as it
        // was.
        if (context == null || processable == null) return;
        // A different engine is released before it is replaced; passing the same engine again
        // reuses it as is.
        if (this.processable != null && this.processable != processable) {
            this.processable.release();
        }
        this.processable = processable;
        // The engine is stored before its files are prepared, so if NoTrainDataException is
        // thrown, the scan type, roi and results keep their old values.
        processable.ensureFiles(context);
        this.roi = roi;
        this.scanType = scanType;
        didRecognize = false;
        extractedSentence = "";
        arrExtractedCharacterBoxes = new ArrayList<>();
        this.customRegex = customRegex;
        processable.setImage(FileUtils.convertJpgMatToByte(image));
    }

    /**
     * Recognizes text inside roi of the image from initWithInputImage, so roi must be set.
     * didRecognize is cleared first so a true from an earlier pass never survives. Scan types are
     * 0 date, 1 amount, 2 raw and 3 custom regex; any other value is read as raw. stopProcess does
     * not take the instance lock, so a stop can reach the engine while a pass is running.
     */
    synchronized void process() {
        didRecognize = false;
        if (this.processable == null) return;
        // The size of roi is truncated to whole pixels for the engine.
        processable.setROI(new Rect(roi.x, roi.y, (int) roi.size().width, (int) roi.size().height));

        ArrayList<Rect> arrExtractedCharacterBoxes = processable.getLettersRect();
        String extractedSentence = processable.getText().trim();

        switch (scanType) {
            case 0:
                processDateString(extractedSentence, arrExtractedCharacterBoxes);
                break;
            case 1:
                processAmountText(extractedSentence, arrExtractedCharacterBoxes);
                break;
            case 2:
                processRawText(extractedSentence, arrExtractedCharacterBoxes);
                break;
            case 3:
                processCustomText(extractedSentence, customRegex, arrExtractedCharacterBoxes);
                break;
            default:
                processRawText(extractedSentence, arrExtractedCharacterBoxes);
                break;
        }
    }

    public void processEntireImage(Context context, Mat image, List<TISOCRRegion> regions, TISOCREngineProcessable processable) throws UnsatisfiedLinkError, NoClassDefFoundError, MobiFlowException.NoTrainDataException {
        if (context == null || processable == null) return;
        this.processable = processable;
        if (regions == null) {
            // The null check runs after the engine is stored, so a null list still switches the
            // engine before failing.
            throw new AssertionError();
        }
        processable.ensureFiles(context);
        processable.setImage(FileUtils.convertJpgMatToByte(image));
        // Regions that already carry results are skipped, so calling again fills only the ones
        // that are still empty.
        for (TISOCRRegion region : regions) {
            if (region.getResults() == null || region.getResults().size() == 0) {
                processable.processRegion(region);
            }
        }
    }

    public void release() {
        // Any running recognition is asked to stop before the engine's resources are released.
        stopProcess();
        if (processable != null) {
            processable.release();
        }
    }

    void stopProcess() {
        // Reading the field once keeps the null check and the call on the same engine. The method
        // takes no lock, so it can reach the engine while process holds the instance lock.
        TISOCREngineProcessable current = processable;
        if (current != null)
            current.stopProcess();
    }

    /**
     * Order of calls used here: ensureFiles, then setImage, then either setROI followed by
     * getLettersRect and getText, or processRegion for each region.
     */
    public interface TISOCREngineProcessable {
        void ensureFiles(Context context) throws MobiFlowException.NoTrainDataException;

        void setImage(byte[] data);

        ArrayList<Rect> getLettersRect();

        String getText();

        void setROI(Rect roi);

        void processRegion(TISOCRRegion region);

        void stopProcess();

        void release();
    }

    public interface OCRProcessListener {
        void onSuccess();

        void onError();

        void onCancel();
    }

}
