package manager;

import yinyang.AgentServiceResult;
import yinyang.Message;
import yinyang.ServiceResult;

/**
 * This class provides an adapter as the one of a simple
 * facility type design pattern.
 *
 */
public class ServicePerformerFacility extends ServiceResult {
  protected String manager;
  protected DomainMember domains;
  protected Message msg;
  protected Object par;

  /**
   * Builds the facility for the given manager, domains and message.
   */
  public ServicePerformerFacility(String manager, 
                          DomainMember domains,  
		          Message msg ) {
    this.manager = manager;
    this.domains = domains;
    this.msg = msg;
    // The message data is read once here and passed unchanged to every handler.
    this.par = msg.getData();
    setResult("The service is performed");
  }

  /**
   * Determines the kind of service to be performed and calls
   * the corresponding support class.
   *
   * @return an agent service result.
   */
  public AgentServiceResult perform() {
    String sender = msg.getSender().trim();
    String receiver = msg.getReceiver();
    String content = msg.getContent().trim();
    // content has the form domain/agent/rest
    int mark = content.indexOf('/');
    // Content must hold at least two '/' or substring throws. For example, "d1/a1/status" gives
    // dom "d1", ag "a1" and content "status".
    String dom = content.substring(0, mark);
    content = content.substring(mark+1);
    mark = content.indexOf('/');
    String ag = content.substring(0, mark);
    content = content.substring(mark+1);

    // Messages addressed to the manager are forwarded before the "agent" check, so the agent name
    // is not looked at here.
    if( receiver != null && 
	receiver.equals(manager) )
      return sendAgent(dom, ag, content);

    if( ag != null && ag.equals("agent") ) {
      return agentMessaging(msg);
    }

    return performService(sender, receiver, content,
	                  dom, ag, par);
  }

  /**
   * Sends the content to the specified agent through a ManPerformer.
   */
  private AgentServiceResult sendAgent(String domain, 
		                       String agent,
				       String cont){
    AgentServiceResult r = null;
    try {
      ManPerformer sender = 
	new ManPerformer(domains, cont, domain, agent, par);

      sender.setResult("The service is performed");
      Thread enviando = new Thread(sender);
      enviando.start();
      // Joining right after start makes the call blocking, so the result is read only after the
      // sender thread has finished.
      enviando.join();
      r = sender.getResult();
    } catch(Exception e) { e.printStackTrace(); }
    // Returns null if building or running the sender throws.
    return r;
  }

  /**
   * Delivers an agent message through a Communicator.
   *
   */
  private AgentServiceResult 
		  agentMessaging(Message m){
    AgentServiceResult r = new AgentServiceResult();
    try {
      Communicator sender = new Communicator(domains, m);
      Thread enviando = new Thread(sender);
      enviando.start();
      enviando.join();
      r = sender.getResult();
    }catch(Exception e) { }
    return r;
  }

  /**
   * Performs the specified service on the 
   * corresponding domain.
   *
   */
  private AgentServiceResult 
              performService(String sender, 
                             String receiver,
			     String cont, 
                             String domain, 
                             String agent,
			     Object par){
    AgentServiceResult r = null; 
    try {
      ServiceHandler service = 
	new ServiceHandler(domains, sender, domain, receiver, 
			   cont, agent, par);
      Thread tarea = new Thread(service);
      tarea.start();
      tarea.join();
      r = service.getResult();
    }catch(Exception e) { e.printStackTrace();}
    return r;
  }
}
