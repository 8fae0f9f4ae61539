/*
 * Runs the plug-in end to end: after Portal.deploy() it prints the local service's bean
 * identifier, deploys a process with two tasks on a BonitaServer, and drives the bonitawrap
 * service through login, process listing, case start and user creation before stopping that
 * server. It then stores a temporary file through the ittwobeup service, reads it back by the id
 * returned, and finally saves and counts one Foo row.
 */
import bonita.BonitaServer;

import it.norvivio.liferay.model.Foo;
import it.norvivio.liferay.service.bonitawrapServiceUtil;
import it.norvivio.liferay.service.ittwobeupLocalServiceUtil;
import it.norvivio.liferay.service.ittwobeupServiceUtil;
import it.norvivio.liferay.service.persistence.FooUtil;

import java.io.File;
import java.nio.file.Files;

import portal.Portal;

/**
 * Deploys the plug-in into the portal stand-in, as the portal does, and calls
 * each of its services once, printing what comes back.
 */
public class Example {
	public static void main(String[] args) throws Exception {
		Portal.deploy();

		System.out.println("ittwobeupLocalService bean: " +
			ittwobeupLocalServiceUtil.getBeanIdentifier());

		BonitaServer bonita = new BonitaServer("walter.bates", "bpm");

		String processId = bonita.deploy("Richiesta", "1.0",
			new String[] {"nome"}, new String[] {"Compila", "Approva"},
			"richiesta", "com.company.model.Richiesta");

		// Only stores the root URL. connect must follow, since the session cookies and token it
		// captures go with every later request.
		bonitawrapServiceUtil.bonitawrap(bonita.getUrl());

		System.out.println("Bonita login: " +
			bonitawrapServiceUtil.connect("walter.bates", "bpm"));
		System.out.println("Bonita processes: " +
			bonitawrapServiceUtil.getProcessList());
		System.out.println("Bonita case started: " +
			bonitawrapServiceUtil.startProcess(processId, "{\"nome\":\"Anna\"}"));
		System.out.println("Bonita user created: " +
			bonitawrapServiceUtil.createUser("giulia", "pw", "Giulia", "Rossi"));

		bonita.stop();

		File file = File.createTempFile("example", ".txt");

		Files.write(file.toPath(), "Hello from the example".getBytes());

		String uuid = ittwobeupServiceUtil.toWebdavCreateFolder("2", "20", "1",
			"20", "20", "0", "Example/Documents", file.getPath(), "hello.txt",
			"A file of the example", true);

		System.out.println("Stored file " + uuid + ", read back: " +
			ittwobeupServiceUtil.getFileWebDavNew(
				uuid, 20, file.getParent()));

		Foo foo = FooUtil.create(1);

		foo.setField2(true);

		// The persistence saves with an UPDATE that falls back to an INSERT, so running the
		// example twice still leaves one row with key 1.
		FooUtil.update(foo);

		System.out.println("Foo rows with field2 true: " +
			FooUtil.countByField2(true));
	}
}
