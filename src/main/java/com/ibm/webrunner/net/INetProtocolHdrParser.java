/*
 * Static helpers cut fields out of raw header lines at fixed offsets past the header name.
 * parseAuthor splits a From line into a two-element Vector of name then address, and
 * parseAuthorName and parseAuthorAddress each pick one element from it. Further helpers read
 * Subject, Organization and Date lines, and the Date fields are rebuilt as a dotted numeric
 * timestamp. Two instance methods pull the angle-bracketed IDs out of reference lines. None of
 * them checks the header name itself, so callers must pass the right kind of line.
 */
package com.ibm.webrunner.net;

import java.util.Vector;

/**
 * Parses header lines of news articles and mail messages.
 */
public class INetProtocolHdrParser {
    private static boolean debug = false;

    public static String parseAuthorName(String fromField) {
	if (debug) {
	    System.out.println("From: line in article header" + fromField);
	}

	// When the line has no '@', parseAuthor returns null, and elementAt then throws a
	// NullPointerException.
	Vector temp = parseAuthor(fromField);

	return (String) temp.elementAt(0);
    }

    public static String parseAuthorAddress(String fromField) {
	if (debug) {
	    System.out.println("From: line in article header" + fromField);
	}

	Vector temp = parseAuthor(fromField);

	return (String) temp.elementAt(1);
    }

    public static Vector parseAuthor(String fromField) {
	int quote;
	int at;
	int space;
	int leftAngle;
	int rightAngle;
	int LParenth;
	int RParenth;
	int totalLength;
	//first locate key characters in Author field
	quote = fromField.indexOf('\"', 6);
	at = fromField.indexOf('@', 6);
	space = fromField.indexOf(' ', 6);
	LParenth = fromField.indexOf('(', 6);
	RParenth = fromField.indexOf(')', 6);
	leftAngle = fromField.indexOf('<', 6);
	rightAngle = fromField.indexOf('>', 6);

	if (debug) {
	    System.out.println("quote is at " + quote);
	}
	if (debug) {
	    System.out.println("@  is at " + at);
	}
	if (debug) {
	    System.out.println("space is at " + space);
	}
	if (debug) {
	    System.out.println("LParenth is at " + LParenth);
	}
	if (debug) {
	    System.out.println("RParenth is at " + RParenth);
	}
	if (debug) {
	    System.out.println("leftAngle is at " + leftAngle);
	}
	if (debug) {
	    System.out.println("rightAngle is at " + rightAngle);
	}

	String fromAuthor;
	String fromAddress;
	Vector result = new Vector(2);
	totalLength = fromField.length();

	// With no '@' the line is treated as carrying no address at all.
	if (at == -1) {
	    if (debug) {
		System.out.println(
		    "Invalid From: field in article header" + fromField);
	    }
	    return null;
	} else if (
	    (leftAngle == -1
		&& space != -1
		&& at < space)
		|| (LParenth != -1 && space > LParenth)
		|| space == -1) {
	    int tempEnd;
	    if (space == -1)
		tempEnd = totalLength;
	    else
		tempEnd = space;
	    String anAddress = fromField.substring(6, tempEnd);
	    String aName = "";
	    // This test holds for every line that reaches it, because the address never includes the
	    // six-character prefix; with no space the name ends up empty.
	    if (totalLength > anAddress.length()) {
		if (LParenth != -1 && RParenth != -1)
		    aName = fromField.substring(LParenth + 1, RParenth);
		else if (space != -1)
		    aName = fromField.substring(space + 1, totalLength).trim();
		else
		    aName = "";
	    }
	    if (debug) {
		System.out.println("Name of author is: " + aName);
	    }
	    if (debug) {
		System.out.println("Address of author is: " + anAddress);
	    }
	    result.addElement(aName);
	    result.addElement(anAddress);
	    return result;
	} else if ((quote == -1 || quote > at) && leftAngle != -1) {
	    //the line contains space,@,maybe(),<ddd>
	    if (debug) {
		System.out.println("In HERE***********");
	    }
	    fromAuthor = fromField.substring(6, leftAngle).trim();
	    if (rightAngle != -1)
		fromAddress = fromField.substring(leftAngle + 1, rightAngle);
	    else
		fromAddress = fromField.substring(leftAngle + 1, totalLength);

	} else if (quote != -1 && quote < at) {
	    // The name runs from the first quote after the prefix to the last quote in the line, so it
	    // may include inner quotes.
	    fromAuthor = fromField.substring(quote + 1, fromField.lastIndexOf('"'));
	    if (leftAngle != -1) {
		if (rightAngle != -1)
		    fromAddress = fromField.substring(leftAngle + 1, rightAngle);
		else
		    fromAddress = fromField.substring(leftAngle + 1, totalLength);
	    } else
		fromAddress = "";

	} else {
	    // name first, address after the last space
	    int lastSpace = fromField.lastIndexOf(' ');
	    fromAuthor = fromField.substring(6, lastSpace).trim();
	    fromAddress = fromField.substring(lastSpace + 1, totalLength);
	}

	if (debug) {
	    System.out.println("Name of author is: " + fromAuthor);
	}
	if (debug) {
	    System.out.println("Address of author is: " + fromAddress);
	}

	result.addElement(fromAuthor);
	result.addElement(fromAddress);
	return result;
    }

    public static String parseSubject(String fromField) {
	int totalLength;
	totalLength = fromField.length();
	String subject;
	if (debug) {
	    System.out.println("Subject line: " + fromField);
	}
	// The comparison is case-sensitive and looks just past the nine characters of "Subject: ".
	// Offset 13 skips "Re:" and the single space after it, so "Subject: Re: Hello" yields "Hello".
	if (fromField.regionMatches(false, 9, "Re:", 0, 3)) {
	    subject = fromField.substring(13, totalLength).trim();
	} else {
	    subject = fromField.substring(9, totalLength).trim();
	}
	if (debug) {
	    System.out.println("Subject is: " + subject);
	}
	return subject;
    }

    public static boolean isNewSubject(String fromField) {
	if (fromField.regionMatches(false, 9, "Re:", 0, 3)) {
	    return false;
	} else {
	    return true;
	}
    }

    public static String parseOrganization(String fromField) {
	int totalLength;
	totalLength = fromField.length();
	if (debug) {
	    System.out.println("Organization line: " + fromField);
	}
	// Offset 14 skips the fourteen characters of "Organization: ".
	String organization = fromField.substring(14, totalLength).trim();
	if (debug) {
	    System.out.println("Organization is: " + organization);
	}
	return organization;
    }

    public static String parseDate(String fromField) {
	int comma;
	int start = 6;
	comma = fromField.indexOf(',');
	// A comma anywhere in the line is taken to mean a three-letter weekday, a comma and a space
	// follow the prefix, so fields start at 11 instead of 6.
	if (comma != -1) {
	    start = 11;
	}
	String sMonth;
	StringBuffer buf = new StringBuffer();
	if (debug) {
	    System.out.println("Date line: " + fromField);
	}
	// fields are taken from fixed positions after the optional day of the week
	buf.append(fromField.substring(start + 7, start + 11));
	buf.append('-');
	sMonth = fromField.substring(start + 3, start + 6);
	sMonth = getMonth(sMonth);
	buf.append(sMonth);
	buf.append('-');
	buf.append(fromField.substring(start, start + 2));
	buf.append('-');
	buf.append(fromField.substring(start + 12, start + 14)); //hours
	buf.append('.');
	buf.append(fromField.substring(start + 15, start + 17)); //mins
	buf.append('.');
	buf.append(fromField.substring(start + 18, start + 20)); //secs
	if (debug) {
	    System.out.println("Date is: " + buf.toString());
	}

	return buf.toString();
    }

    /**
     * The comparison is exact and case-sensitive on the three-letter English abbreviation, and
     * anything else yields an empty string.
     */
    private static String getMonth(String sMonth) {
	if (sMonth.equals("Jan")) {
	    return "01";
	} else if (sMonth.equals("Feb")) {
	    return "02";
	} else if (sMonth.equals("Mar")) {
	    return "03";
	} else if (sMonth.equals("Apr")) {
	    return "04";
	} else if (sMonth.equals("May")) {
	    return "05";
	} else if (sMonth.equals("Jun")) {
	    return "06";
	} else if (sMonth.equals("Jul")) {
	    return "07";
	} else if (sMonth.equals("Aug")) {
	    return "08";
	} else if (sMonth.equals("Sep")) {
	    return "09";
	} else if (sMonth.equals("Oct")) {
	    return "10";
	} else if (sMonth.equals("Nov")) {
	    return "11";
	} else if (sMonth.equals("Dec")) {
	    return "12";
	} else {
	    if (debug) {
		System.out.println(
		    "Invalid Month in article Header's Date Field "
			+ sMonth);
	    }
	    return "";
	}
    }
    /**
     * Parses the first reference out of the first line (the reference line).
     *
     * @param refLine  first line of the references text buffer
     * @return first reference string within this line, or null
     */
    public String parseFirstReference(String refLine) {
	//  always assumes that first line has at least one reference "<refname>"

	int startBracket = refLine.indexOf('<');
	int stopBracket = refLine.indexOf('>');

	if (startBracket != -1) {
	    // Only the first '<' and the first '>' are used, so a line with several references yields
	    // just the first one.
	    return refLine.substring(startBracket + 1, stopBracket);
	} else {
	    return null;
	}
    }

    /**
     * Parses a reference from the lines following the initial reference line.
     *
     * @param body remaining references text
     * @param maxLines maximum number of lines to examine
     * @return new reference or null
     */
    public String parseNextReference(String body, int maxLines) {
	int startBracket = -1;
	int stopBracket = -1;

	// A pass continues the loop only when a '>' is found with no '<' in the text. It then drops
	// everything through the '>' and one more character, and searches the rest on the next pass.
	for (int i = 0; i < maxLines; i++) {
	    startBracket = body.indexOf('<');
	    stopBracket = body.indexOf('>');

	    if (stopBracket != -1) {
		if (startBracket != -1) {
		    return body.substring(startBracket + 1, stopBracket);
		} else if (body.length() <= stopBracket + 2) {
		    // end of references detected
		    break;
		} else {
		    body = body.substring(stopBracket + 2);
		}
	    } else {
		// Text with no '>' at all is rejected rather than skipped.
		throw new IllegalArgumentException(
		    "Reference Line of Article is invalid" + body);

	    }
	}

	// Null is also returned when maxLines is zero or negative, or when the passes run out.
	return null;
    }

}
