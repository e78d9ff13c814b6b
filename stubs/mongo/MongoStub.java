/*
 * Stands in for MongoDB on a developer machine: an in-memory mongo-java-server (MemoryBackend) on
 * 127.0.0.1, port from the first argument, else MONGO_STUB_PORT, else 27017. Data is lost on exit.
 * Run it with stubs/run-mongo.sh.
 */
import ch.qos.logback.classic.Level;
import de.bwaldvogel.mongo.MongoServer;
import de.bwaldvogel.mongo.backend.memory.MemoryBackend;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MongoStub {

	public static void main(String[] args) throws InterruptedException {
		String port = args.length > 0 ? args[0] : System.getenv().getOrDefault("MONGO_STUB_PORT", "27017");
		// Logback without a configuration file logs DEBUG; netty would flood the console.
		((ch.qos.logback.classic.Logger) LoggerFactory.getLogger(Logger.ROOT_LOGGER_NAME)).setLevel(Level.INFO);
		MongoServer server = new MongoServer(new MemoryBackend());
		server.bind("127.0.0.1", Integer.parseInt(port));
		Runtime.getRuntime().addShutdownHook(new Thread(server::shutdown));
		System.out.println("MongoDB stand-in listening on 127.0.0.1:" + port);
		Thread.currentThread().join();
	}
}
