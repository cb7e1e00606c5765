/*
 * Streams an XMLTV document through a pull parser, building one Programme per programme element.
 * The start, stop and channel attributes are read when that element opens. Title and desc text
 * fill the open programme, and the closing programme tag appends it to the result and clears it.
 * Title and desc elements outside a programme are skipped.
 */
package com.synolix.dhmstreamsxc.epg;

import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

// Reads the programmes of an XMLTV document.
public class XmltvParser {
    public static List<Programme> parse(InputStream in) throws XmlPullParserException, IOException {
        XmlPullParser parser = Xml.newPullParser();
        // A null encoding lets the parser detect the encoding from the document itself.
        parser.setInput(in, null);
        List<Programme> programmes = new ArrayList<>();
        Programme programme = null;
        // Walks every event until the end of the document; text and other event types fall through
        // untouched.
        for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
            if (event == XmlPullParser.START_TAG) {
                switch (parser.getName()) {
                    case "programme":
                        programme = new Programme();
                        programme.start = parser.getAttributeValue(null, "start");
                        programme.stop = parser.getAttributeValue(null, "stop");
                        programme.channel = parser.getAttributeValue(null, "channel");
                        break;
                    case "title":
                        if (programme != null) {
                            // nextText consumes the element through its end tag, so the loop
                            // resumes after the title.
                            programme.title = parser.nextText();
                        }
                        break;
                    case "desc":
                        if (programme != null) {
                            programme.description = parser.nextText();
                        }
                        break;
                    default:
                        break;
                }
            } else if (event == XmlPullParser.END_TAG && parser.getName().equals("programme")) {
                programmes.add(programme);
                // Cleared so that a later title or desc outside any programme is not written into
                // this one.
                programme = null;
            }
        }
        return programmes;
    }

    // One programme: start, stop, channel, title, description.
    public static class Programme {
        public String start;
        public String stop;
        public String channel;
        public String title;
        /**
         * Defaults to empty, so a programme without a desc element still has description text.
         */
        public String description = "";
    }
}
