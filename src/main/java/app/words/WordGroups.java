/*
 * Builds an ordered map from word keys to RoomCardHandlerType instances once, at class load time.
 * The map is filled by walking wordTypes in reverse and giving each type the keys chosen by its
 * typeCode.
 */
package app.words;

import app.room.RoomCardHandlerType;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.collections.ArraysKt;

public abstract class WordGroups {
    public static final List wordTypes = ArraysKt.asList(new RoomCardHandler[]{
        new RoomCardHandlerType(1),
        new RoomCardHandlerType(0)
    });
    
    public static final LinkedHashMap wordIndex = new LinkedHashMap();

    static {
        // Reverse order sets the map's insertion order. If two types shared a word, the type
        // earlier in wordTypes would win, because it is put last.
        for (Object item : CollectionsKt.reversed((Iterable) wordTypes)) {
            RoomCardHandlerType type = (RoomCardHandlerType) item;

            List wordsList;
            // typeCode 0 owns "party_public_words", and any other code owns "mic_info".
            switch (type.typeCode) {
                case 0:
                    wordsList = CollectionsKt.listOf("party_public_words");
                    break;
                default:
                    wordsList = CollectionsKt.listOf("mic_info");
                    break;
            }
            Iterator itemObj = wordsList.iterator();
            while (itemObj.hasNext()) {
                String word = (String) itemObj.next();
                wordIndex.put(word, type);
            }
        }
    }
}
