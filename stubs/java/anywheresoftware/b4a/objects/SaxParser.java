// Runtime stand-in: an XML parser that raises <event>_endelement per element.
package anywheresoftware.b4a.objects;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

import java.io.InputStream;

import javax.xml.parsers.SAXParserFactory;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.StringBuilderWrapper;
import anywheresoftware.b4a.objects.collections.List;

public class SaxParser {
	public final List Parents = new List();
	BA ba;

	public void Initialize(BA ba) {
		this.ba = ba;
		Parents.Initialize();
	}

	public void Parse(InputStream input, String eventName) throws Exception {
		final String event = eventName.toLowerCase(BA.cul) + "_endelement";
		Parents.Initialize();
		SAXParserFactory.newInstance().newSAXParser().parse(input, new DefaultHandler() {
			StringBuilderWrapper text;

			// Only the end event is raised here. The B4A SaxParser also raises
			// <event>_startelement, which passes the element's attributes.
			public void startElement(String uri, String localName, String qName, Attributes attributes) {
				Parents.Add(qName);
				text = new StringBuilderWrapper();
			}

			public void characters(char[] ch, int start, int length) {
				text.sb.append(ch, start, length);
			}

			public void endElement(String uri, String localName, String qName) {
				Parents.RemoveAt(Parents.getSize() - 1);
				ba.raiseEvent(null, event, uri, qName, text);
			}
		});
	}
}
