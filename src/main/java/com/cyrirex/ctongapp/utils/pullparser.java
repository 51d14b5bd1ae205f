/*
 * Reads an XML stream with an XmlPullParser and turns each LinkPointEdi element into a
 * LinkPointEdi object, filled from its ReturnMsg, OrderCode, NFid and NFAbbName child texts. A
 * record is open from its start tag to its end tag, and fields are set only while one is open.
 * Parse errors are logged, and the list built so far is returned.
 */
package com.cyrirex.ctongapp.utils;

import android.util.Log;

import com.cyrirex.ctongapp.info.LinkPointEdi;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class pullparser {

    public List<LinkPointEdi> pullpars(InputStream inStream) {

        List<LinkPointEdi> mEdi = null;
        LinkPointEdi mLinkPointEdi = null;
        try {

            XmlPullParserFactory mFactory = XmlPullParserFactory.newInstance();
            XmlPullParser mParser = mFactory.newPullParser();
            mParser.setInput(inStream, "UTF-8");

            // The first event is START_DOCUMENT, so the list is created on the first pass through
            // the loop.
            int eventType = mParser.getEventType();

            while (eventType != XmlPullParser.END_DOCUMENT) {

                switch (eventType) {

                    case XmlPullParser.START_DOCUMENT:
                        mEdi = new ArrayList<LinkPointEdi>();
                        break;

                    case XmlPullParser.START_TAG:
                        String nodeName = mParser.getName();

                        if ("LinkPointEdi".equals(mParser.getName())) {
                            mLinkPointEdi = new LinkPointEdi();

                        }
                        if (mLinkPointEdi != null && "ReturnMsg".equals(mParser.getName())) {
                            // nextText reads the element's text and leaves the parser on its end
                            // tag, so the next call to next() skips past it. An element holding
                            // nested tags makes nextText throw.
                            mLinkPointEdi.setReturnMsg(mParser.nextText());

                        }

                        if (mLinkPointEdi != null && "OrderCode".equals(mParser.getName())) {
                            mLinkPointEdi.setOrderCode(mParser.nextText());

                        }

                        if (mLinkPointEdi != null && "NFid".equals(mParser.getName())) {
                            mLinkPointEdi.setNFid(mParser.nextText());

                        }

                        if (mLinkPointEdi != null && "NFAbbName".equals(mParser.getName())) {
                            mLinkPointEdi.setNFAbbName(mParser.nextText());

                        }

                        break;

                    case XmlPullParser.END_TAG:

                        if ("LinkPointEdi".equals(mParser.getName())) {
                            // Adding the record and then clearing it means tags outside any
                            // LinkPointEdi element are ignored.
                            mEdi.add(mLinkPointEdi);
                            mLinkPointEdi = null;
                        }
                        break;
                }

                eventType = mParser.next();
            }
        } catch (XmlPullParserException e) {
            e.printStackTrace();
            Log.e("pullparser", e.toString() + "");

        } catch (IOException e) {
            e.printStackTrace();
        }

        // If setInput fails, this is null; on a later error it is the partial list.
        return mEdi;
    }
}
