/*
 * Reads the UTF-8 resource /cfg/ts.tab as a flat run of characters and pairs each even-position
 * character with the next, building a forward map and its reverse. Both maps live in one lazily
 * built instance, and convert rewrites a string through the reverse map.
 */
package text.convert;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

//字符对照表转换类
public class CharTableConverter {
  private static CharTableConverter instance;

    private Map<Character,Character> forwardMap;
    private Map<Character,Character> reverseMap;

    private CharTableConverter() throws IOException {
    List<Character> list = loadTable();

        this.forwardMap = new HashMap<Character, Character>();
        this.reverseMap = new HashMap<Character, Character>();

        // 初始化正向映射（表中前一个字符到后一个字符）
        for (int index = 0;index<list.size();index+=2){
            // loadTable's even-length check keeps index+1 in range; when a key repeats, the value
            // from its later pair wins.
            Character key = list.get(index);
            Character value = list.get(index+1);
            forwardMap.put(key,value);
     }
        // 初始化反向映射（表中后一个字符到前一个字符）
        for (int index = 0;index<list.size();index+=2){
            Character key = list.get(index+1);
            Character value = list.get(index);
            reverseMap.put(key,value);
        }

    }

    /**
     * If construction throws, instance stays null and the next call tries loading again.
     */
    public static CharTableConverter getInstance() throws IOException {
        if (instance == null) {
            instance = new CharTableConverter();
        }
        return instance;
    }

  private List<Character> loadTable() throws IOException {
    List<Character> table = readChars("/cfg/ts.tab", "UTF-8");
    // Line breaks are read as table characters too, so any in the file shift or join pairs.
    if (table.size() % 2 != 0) {
      throw new RuntimeException("The conversion table may be damaged or not exists");
    }
    return table;
  }

   public String convert(String inString) {
       char[] chars = new char[inString.length()];
       for (int i = 0; i< inString.length(); i++) {
            chars[i] = convertChar(inString.charAt(i));
       }

       return new String(chars);
   }

  /**
   * With the pair "ab" loaded, 'b' returns 'a'; a character absent from the reverse map comes back
   * unchanged.
   */
  public Character convertChar(char inChar){
      if (reverseMap.get(inChar) == null)
          return inChar;
      else
          return reverseMap.get(inChar);

  }


  private List<Character> readChars(String resourcePath, String charset)
      throws IOException {
    List<Character> chars = new ArrayList<Character>();
    BufferedReader in = new BufferedReader(new InputStreamReader(
        CharTableConverter.class.getResourceAsStream(resourcePath), charset));

    int ch;
    while ((ch = in.read()) != -1) {
      chars.add((char)ch);
    }
    in.close();
    return chars;
  }
}
