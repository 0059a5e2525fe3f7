// Build step: rewrites the support-library references of the AARs that Central serves un-jetified
// (SmartRefreshLayout, vlayout, ARouter) to AndroidX, as Gradle's Jetifier would.
import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Collections;

public class Jetify {
    public static void main(String[] args) throws Exception {
        File[] aars = new File(args[0]).listFiles((d, n) -> n.matches("(refresh-|vlayout|arouter-api).*\\.aar"));
        if (aars == null) return;
        Processor p = Processor.Companion.createProcessor3(ConfigParser.INSTANCE.loadDefaultConfig(), false, false, true, false, false, null);
        for (File in : aars) {
            File out = new File(in.getPath() + ".jetified");
            p.transform2(Collections.singleton(new FileMapping(in, out)), true, false);
            Files.move(out.toPath(), in.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
    }
}
