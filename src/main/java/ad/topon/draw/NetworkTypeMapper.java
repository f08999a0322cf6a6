/*
 * Translates between the integer network firm ids carried on the ad SDK's ATAdInfo and the app's
 * NetworkType enum, and goes from a short media-type name back to those ids as strings. The two
 * static methods keep separate tables, so a new or changed network has to be added to both for the
 * lookups to stay consistent. No state is kept between calls; each method is a plain lookup.
 */
package ad.topon.draw;

import com.hz.ad.sdk.type.NetworkType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class NetworkTypeMapper {

    /**
     * Any id not listed falls through the switch untouched and the method returns
     * NetworkType.UNKNOWN, so callers never get null. Several ids share one constant: 46, 100845,
     * 15 and 50 all give the same value, as do 102005 and 29.
     */
    public static NetworkType toNetworkType(int networkFirmId){
        NetworkType mediaType = NetworkType.UNKNOWN;
        switch (networkFirmId) {

            case 22:
                mediaType = NetworkType.BAIDU;
                break;
            case 46:
            case 100845:
            case 15:
            case 50:
                mediaType = NetworkType.PANGLE;
                break;
            case 8:
                mediaType = NetworkType.GDT;
                break;
            case 28:
                mediaType = NetworkType.KS;
                break;
            case 6:
                mediaType = NetworkType.MINTEGRAL;
                break;
            case 66:
                mediaType = NetworkType.TOPON;
                break;
            case 51:
                mediaType = NetworkType.KLEVIN;
                break;
            case 101806:
                mediaType = NetworkType.WM;
                break;
            case 102117:
                mediaType = NetworkType.MG;
                break;
            case 101973:
                mediaType = NetworkType.BZ;
                break;
            case 101974:
                mediaType = NetworkType.YD;
                break;
            case 101976:
                mediaType = NetworkType.MS;
                break;
            case 102055:
                mediaType = NetworkType.TOBID;
                break;
            case 102056:
                mediaType = NetworkType.HXLY;
                break;
            case 102057:
                mediaType = NetworkType.XL;
                break;
            case 102087:
                mediaType = NetworkType.CLOOOUD;
                break;
            case 102005:
            case 29:
                mediaType = NetworkType.SIGMOB;
                break;
            case 101977:
                mediaType = NetworkType.UBIX;
                break;
            case 101975:
                mediaType = NetworkType.OCTOPUS;
                break;
            case 101498:
                mediaType = NetworkType.JG;
                break;
            case 101814:
                mediaType = NetworkType.LX;
                break;
            // 102231 maps to the same constant as 101974, and getNetworkIds returns both of these
            // ids for the names that lead there, so the two methods agree on this pair.
            case 102231:
                mediaType = NetworkType.YD;
                break;
        }

        return mediaType;
    }

    /**
     * Matching is exact and case-sensitive, which is why two spellings of one name are listed; a
     * null argument makes the string switch throw NullPointerException. Aliases share a result,
     * e.g. "csj", "pangle" and "tt" all give ["15", "100845", "46", "50"].
     */
    public static List<String> getNetworkIds(String mediaType){
        switch (mediaType){
            case "gdt":
                // Arrays.asList gives a fixed-size list, so callers can read it, but add or remove
                // throws UnsupportedOperationException.
                return Arrays.asList("8");
            case "csj":
            case "pangle":
            case "tt":
                return Arrays.asList("15", "100845", "46", "50");
            case "mintegral":
                return Arrays.asList("6");
            case "baidu":
            case "bd":
                return Arrays.asList("22");
            case "sigmob":
                return Arrays.asList("29", "102005");
            case "kuaishou":
            case "ks":
                return Arrays.asList("28");
            case "topon":
                return Arrays.asList("66");
            case "klevin":
                return Arrays.asList("51");
            case "wm":
                return Arrays.asList("101806");
            case "mg":
                return Arrays.asList("102117");
            case "bz":
                return Arrays.asList("101973");
            case "yd":
            case "funlink":
                return Arrays.asList("101974","102231");
            case "tobid":
                return Arrays.asList("102055");
            case "hxly":
                return Arrays.asList("102056");
            case "xl":
                return Arrays.asList("102057");
            case "cloooud":
                return Arrays.asList("102087");
            case "ms":
                return Arrays.asList("101976");
            case "ubix":
                return Arrays.asList("101977");
            case "octopus":
            case "Octopus":
                return Arrays.asList("101975");
            case "jg":
                return Arrays.asList("101498");
            case "lx":
                return Arrays.asList("101814");
            // Unknown names get a new empty ArrayList rather than null, so callers can iterate
            // without a null check; unlike the other results this list can grow.
            default:
                return new ArrayList<>();
        }
    }
}
