/*
 * Reads a stored IAB consent string from default shared preferences and answers whether a vendor
 * id has consent. The constructor Base64-decodes strings longer than one character.
 * hasVendorConsent treats "0" and "1" as a blanket no and yes, and otherwise reads the decoded
 * bits through readBits and isBitSet, counting from the most significant bit of the first byte.
 */
package com.bravotra.sdk.consent;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Base64;

public class VendorConsent
{
	private final String consentString;

	private final byte[] consentBytes;

	public VendorConsent(Context context) {
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
		// Defaults to "0" when nothing is stored, which hasVendorConsent reads as no consent for
		// any vendor.
		consentString = preferences.getString("IABConsent_ConsentString", "0");

		if (consentString.length() > 1) {
			consentBytes = Base64.decode(consentString, Base64.URL_SAFE);
		} else {
			consentBytes = null;
		}
	}

	@Override
	public String toString() {
		return consentString;
	}

	public boolean hasVendorConsent(int id)
	{
		boolean vendorConsent = false;

		if (consentString == null) {
			//consentString is null
			vendorConsent = false;
		}
		else if (consentString.length() == 0) {
			//no consentString
			vendorConsent = false;
		}
		else if (this.consentString.equalsIgnoreCase("0")) {
			//no vendor consents
			vendorConsent = false;
		}
		else if (this.consentString.equalsIgnoreCase("1")) {
			//all vendors consent
			vendorConsent = true;
		}
		else
		{
			// A 16-bit maximum vendor id is read at bit 156, and any id above it is refused
			// without further checks.
			int MaxVendorId = readBits(156, 16);

			if (MaxVendorId < id) {
				//VendorId is greater than MaxVendorId in consent string at the moment
				vendorConsent = false;
			} else {
				boolean isRangeEncoding = isBitSet(172);
				if (!isRangeEncoding) {
					// In bit-field mode each vendor has one bit after the flag at 172, so vendor 1
					// is bit 173 and vendor 9 is bit 181.
					int bit = 172 + id;
					vendorConsent = isBitSet(bit);
				}
				else
				{
					int defaultConsent = isBitSet(173)?1:0;
					//vendors listed in the entries are exceptions to the default consent
					vendorConsent = (defaultConsent == 1);

					int offset = 174;
					int numEntries = readBits(offset, 12);

					offset += 12;

					// Each entry is a 1-bit range flag followed by either a 16-bit start and end
					// vendor id or a single 16-bit id. A match inverts the default, and the loop
					// stops at the first match.
					for (int i = 0; i < numEntries; i++) {

						boolean isRange = isBitSet(offset);
						offset++;

						if (isRange) {
							int startVendorId = readBits(offset, 16);
							offset += 16;
							int endVendorId = readBits(offset, 16);
							offset += 16;

							if (startVendorId <= id && id <= endVendorId) {
								vendorConsent = (defaultConsent == 0);
								break;
							}
						} else {
							int vendor = readBits(offset, 16);
							offset += 16;

							if (vendor == id){
								vendorConsent = (defaultConsent == 0);
								break;
							}
						}
					}
				}
			}
		}

		return vendorConsent;
	}

	private byte bitMask(int shift) {

		byte result = 0;

		// Position 10 gives 10 % 8 = 2 and mask 0x20, the third bit from the left.
		switch (shift % 8) {
			case 0: {
				result = (byte) 0x80;
				break;
			}
			case 1: {
				result = (byte) 0x40;
				break;
			}
			case 2: {
				result = (byte) 0x20;
				break;
			}
			case 3: {
				result = (byte) 0x10;
				break;
			}
			case 4: {
				result = (byte) 0x08;
				break;
			}
			case 5: {
				result = (byte) 0x04;
				break;
			}
			case 6: {
				result = (byte) 0x02;
				break;
			}
			case 7: {
				result = (byte) 0x01;
				break;
			}
		}
		return result;
	}


	public boolean isBitSet(int position) {

		if (consentBytes == null)
			return false;

		byte b = consentBytes[(int) (position / 8)];

		return ((bitMask(position) & b) != 0);
	}


	//Method to get value by processing multiple bits starting from given position.
	public int readBits(int position, int numBits) {
		int value = 0;
		int valueLen = numBits - 1;
		for (int i = 0; i < numBits; ++i)
		{
			if (isBitSet(position + i)) {
				// Bits are read most significant first: bits 1, 0, 1 with numBits 3 give 4 + 0 + 1
				// = 5.
				value += (1 << (valueLen - i));
			}
		}
		return value;
	}
}
