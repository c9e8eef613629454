package com.oblenor.media;

import java.io.DataInputStream;
import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads the track from a stream's ICY metadata: icy-metaint audio bytes, a length byte (times 16),
 * then StreamTitle='Artist - Title';.
 */
public class ParsingHeaderData {

	public class TrackData {
		public String artist;
		public String title;
	}

	// Failures to reach or read the stream leave the track data without text.
	public TrackData getTrackDetails(URL streamUrl) {
		TrackData trackData = new TrackData();
		try {
			URLConnection connection = streamUrl.openConnection();
			connection.setRequestProperty("Icy-MetaData", "1");
			try (DataInputStream stream = new DataInputStream(connection.getInputStream())) {
				// Skips the first icy-metaint audio bytes. A missing header makes parseInt throw
				// NumberFormatException, caught below, so artist and title stay null.
				stream.readFully(new byte[Integer.parseInt(connection.getHeaderField("icy-metaint"))]);
				// The length byte is 0 to 255, so the block is 0 to 4080 bytes; for example, a
				// byte of 3 gives 48 bytes.
				byte[] metadata = new byte[stream.readUnsignedByte() * 16];
				stream.readFully(metadata);
				Matcher matcher = Pattern.compile("StreamTitle='(.*?)';").matcher(new String(metadata, StandardCharsets.UTF_8));
				if (matcher.find()) {
					// Splits at the first " - " only; text without one gives an empty artist and
					// the whole text as title.
					String[] parts = matcher.group(1).split(" - ", 2);
					trackData.artist = parts.length == 2 ? parts[0] : "";
					trackData.title = parts[parts.length - 1];
				}
			}
		} catch (IOException | NumberFormatException e) {
			e.printStackTrace();
		}
		return trackData;
	}
}
