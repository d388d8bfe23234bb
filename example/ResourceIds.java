/*
 * Each argument passes alone through the split, the nested-class lookup, the static field read and
 * the hex formatting, so a bad argument throws and stops the ones after it.
 */
import free.virus.scancleaner.R;

/**
 * Does a calling app's part: looks up each resource given as type/name on R,
 * as an app does with a resource's name, and prints its id, or a styleable's attr ids.
 */
public class ResourceIds {
    public static void main(String[] args) throws Exception {
        for (String arg : args) {
            // The limit of 2 keeps any later slash in the name, while an argument without a slash
            // leaves no typeAndName[1], so that index throws.
            String[] typeAndName = arg.split("/", 2);
            Class<?> type = Class.forName(R.class.getName() + "$" + typeAndName[0]);
            Object value = type.getField(typeAndName[1]).get(null);
            // A plain id becomes a one-element array, so both kinds print alike; %08x pads, so
            // 0x10 prints as " 0x00000010".
            int[] ids = value instanceof int[] ? (int[]) value : new int[]{(Integer) value};
            StringBuilder line = new StringBuilder(arg);
            for (int id : ids) {
                line.append(String.format(" 0x%08x", id));
            }
            System.out.println(line);
        }
    }
}
